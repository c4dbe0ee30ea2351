/*
 * STAND-IN for the tracker SDK's executors, which are not served: the data service is one
 * background thread that runs tasks in the order they come.
 */
package com.shopee.shopeetracker.manager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorsManager {
    public static final ExecutorsManager INSTANCE = new ExecutorsManager();

    private final Executor dataService = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "tracker-data");
        thread.setDaemon(true);
        return thread;
    });

    private ExecutorsManager() {
    }

    public Executor getDataService() {
        return dataService;
    }
}
