/*
 * Wraps Rx server calls so the app can tell whether any call is running and so that failed answers
 * get logged. transform adds side effects to a call. Subscribing raises a shared counter and
 * unsubscribing lowers it. Each ResponseModel item whose isSuccess is false goes to logError, and
 * a stream error goes to Logger2.e. isSyncing reads the counter. The static setters only store
 * what they are handed.
 */
package network;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import common.ResponseModel;
import logging.Logger2;
import receiver.AppLifecycleHandler;
import receiver.NetworkStateChangeReceiver;
import rx.Observable;

/**
 * Wraps the app's server calls: it counts the calls in flight, and logs answers that carry an
 * error code.
 */
public final class ResponseTransformer {
    public static String appVersion = "";
    /**
     * Shared by every call across threads, hence atomic; isSyncing is true while at least one
     * subscription has not been unsubscribed.
     */
    private static final AtomicInteger callsInFlight = new AtomicInteger();
    private static Context context;
    private static AppLifecycleHandler lifecycleHandler;
    private static NetworkStateChangeReceiver networkStateChangeReceiver;

    private ResponseTransformer() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void setLifecycleHandler(AppLifecycleHandler handler) {
        lifecycleHandler = handler;
    }

    public static void setNetworkStateChangeReceiver(NetworkStateChangeReceiver receiver) {
        networkStateChangeReceiver = receiver;
    }

    /** True while a call made through this class has not ended. */
    public static boolean isSyncing() {
        return callsInFlight.get() > 0;
    }

    public static <T> Observable<T> transform(Observable<T> call) {
        return call
                .doOnSubscribe(callsInFlight::incrementAndGet)
                .doOnUnsubscribe(callsInFlight::decrementAndGet)
                .doOnNext(response -> {
                    // Only ResponseModel items are checked; other types pass unlogged. A failed
                    // answer is still emitted after logging, so it does not end the stream.
                    if (response instanceof ResponseModel && !((ResponseModel) response).isSuccess()) {
                        logError((ResponseModel) response);
                    }
                })
                .doOnError(Logger2::e);
    }

    /** The first answer only. */
    public static <T> Observable<T> transformSingle(Observable<T> call) {
        // take(1) sits inside transform, so the counting and logging see at most one item.
        return transform(call.take(1));
    }

    public static <T> Observable<T> handleResponseObservable(Observable<T> call) {
        return transform(call);
    }

    public static void logError(ResponseModel response) {
        Logger2.e(new IllegalStateException("Server error " + response.errorCode + ": " + response.errorMessage));
    }
}
