/*
 * Hands each runnable to a fixed pool of three threads, so at most three run at once and the rest
 * wait in a queue.
 */
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs use cases in the background, several at a time.
 */
public class BatchExecutor implements Executor {
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
