/*
 * A single worker thread runs the runnables one at a time in submission order, so a long one
 * delays everything queued after it.
 */
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs list syncs in the background one after another, in the order they were started.
 */
public class ListExecutor implements Executor {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable runnable) {
        worker.execute(runnable);
    }
}
