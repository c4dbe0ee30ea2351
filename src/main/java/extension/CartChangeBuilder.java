/*
 * Mutable holder filled field by field and then passed to CartChangeEvent, which copies both
 * references.
 */
package extension;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;

/**
 * The two states of a changed cart, before and after the change, gathered for a CartChangeEvent.
 */
public class CartChangeBuilder {
    public Cart originalCart;
    public Cart newCart;
}
