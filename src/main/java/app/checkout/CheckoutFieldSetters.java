/*
 * Each method writes its task argument straight into the matching field of the given state,
 * replacing any earlier task with no null check, so passing null clears that field.
 */
package app.checkout;

import app.cart.task.CartChangeCheckTask;
import app.cart.task.StagingCartTask;
import app.cart.task.CartLoadTask;
import app.cart.task.StagingCartObserveTask;

/*
 * Static setters for the task fields of CheckoutState.
 */
public final class CheckoutFieldSetters {

    public static void setCartTask(CheckoutState state, CartLoadTask cartTask) {
        state.cartTask = cartTask;
    }

    public static void setStagingTask(CheckoutState state, StagingCartTask cartStagingTask) {
        state.stagingTask = cartStagingTask;
    }

    public static void setChangeCheckTask(CheckoutState state, CartChangeCheckTask changeCheckTask) {
        state.changeCheckTask = changeCheckTask;
    }

    public static void setStagingObserveTask(CheckoutState state, StagingCartObserveTask stagingCartObserveTask) {
        state.stagingObserveTask = stagingCartObserveTask;
    }
}
