/*
 * Stores the batch executor, the post-execution thread, and the cart and member sources in final
 * fields. The class defines only its constructor, so building one keeps these four references and
 * nothing more.
 */
package ordercart;

import cartsource.CartSource;
import cartsource.MemberSource;
import executor.BatchExecutor;
import executor.PostExecutionThread;

/**
 * Turns a cart and its member into an order.
 */
public class OrderCart {
    private final BatchExecutor batchExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CartSource cartSource;
    private final MemberSource memberSource;

    public OrderCart(BatchExecutor batchExecutor, PostExecutionThread postExecutionThread, CartSource cartSource, MemberSource memberSource) {
        this.batchExecutor = batchExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cartSource = cartSource;
        this.memberSource = memberSource;
    }
}
