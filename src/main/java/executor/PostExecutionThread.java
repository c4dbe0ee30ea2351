/*
 * Builds an RxJava scheduler that posts each action to a Handler on the main looper, so observing
 * on it delivers results on the main thread.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The thread that use-case results are delivered on: the main thread.
 */
public class PostExecutionThread {
    private final Scheduler scheduler;

    public PostExecutionThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        scheduler = Schedulers.from(handler::post);
    }

    public Scheduler getScheduler() {
        return scheduler;
    }
}
