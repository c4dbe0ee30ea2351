/*
 * Abstract holder of four cart tasks; the protected fields start null and subclasses read them
 * directly once set.
 */
package app.checkout;

import app.cart.task.CartChangeCheckTask;
import app.cart.task.CartLoadTask;
import app.cart.task.StagingCartObserveTask;
import app.cart.task.StagingCartTask;

/**
 * The cart tasks a checkout presenter works through, set by CheckoutFieldSetters.
 */
public abstract class CheckoutState {
    protected CartLoadTask cartTask;
    protected StagingCartTask stagingTask;
    protected CartChangeCheckTask changeCheckTask;
    protected StagingCartObserveTask stagingObserveTask;
}
