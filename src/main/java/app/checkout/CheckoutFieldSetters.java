package app.checkout;

import task.CartObserveTask;
import task.CartStagingTask;
import task.CartTask;
import app.cart.task.StagingCartObserveTask;

/*
 * Static setters for the task fields of CheckoutState.
 */
public final class CheckoutFieldSetters {

    /**
     * Each setter writes the field directly with no null check, so passing null clears that task.
     * The fields must stay visible to this package.
     */
    public static void setCartTask(CheckoutState state, CartTask cartTask) {
        state.cartTask = cartTask;
    }

    public static void setStagingTask(CheckoutState state, CartStagingTask cartStagingTask) {
        state.stagingTask = cartStagingTask;
    }

    public static void setObserveTask(CheckoutState state, CartObserveTask cartObserveTask) {
        state.observeTask = cartObserveTask;
    }

    public static void setStagingObserveTask(CheckoutState state, StagingCartObserveTask stagingCartObserveTask) {
        state.stagingObserveTask = stagingCartObserveTask;
    }
}
