/*
 * Keeps the cart store and batch executor it is built with and declares no other members.
 */
package cartstore;

import executor.BatchExecutor;

/**
 * The shop's carts, from their store.
 */
public class CartRepository {
    private final CartStore store;
    private final BatchExecutor batchExecutor;

    public CartRepository(CartStore store, BatchExecutor batchExecutor) {
        this.store = store;
        this.batchExecutor = batchExecutor;
    }
}
