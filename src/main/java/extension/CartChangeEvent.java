/*
 * Copies the builder's two cart references into final fields. Later changes to the builder do not
 * affect the event, but the carts themselves are shared.
 */
package extension;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;

/**
 * A cart changed from outside this device: its state before and after the change.
 */
public class CartChangeEvent {
    public final Cart originalCart;
    public final Cart newCart;

    public CartChangeEvent(CartChangeBuilder builder) {
        originalCart = builder.originalCart;
        newCart = builder.newCart;
    }
}
