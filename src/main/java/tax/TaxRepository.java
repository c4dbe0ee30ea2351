/*
 * Keeps a MenuDataStore together with an event bus, a batch executor and a post execution thread,
 * the same three collaborators a UseCase is built with. All four are set once in the constructor
 * and are final.
 */
package tax;

import eventbus.EventBus;
import executor.BatchExecutor;
import executor.PostExecutionThread;
import menudata.MenuDataStore;

/**
 * The taxes that apply to the menu.
 */
public class TaxRepository {
    private final MenuDataStore menuDataStore;
    private final EventBus eventBus;
    private final BatchExecutor batchExecutor;
    private final PostExecutionThread postExecutionThread;

    public TaxRepository(MenuDataStore menuDataStore, EventBus eventBus, BatchExecutor batchExecutor, PostExecutionThread postExecutionThread) {
        this.menuDataStore = menuDataStore;
        this.eventBus = eventBus;
        this.batchExecutor = batchExecutor;
        this.postExecutionThread = postExecutionThread;
    }
}
