/*
 * Pairs the cart line created for a custom amount with the staging cart that holds it. Both fields
 * are final and set once.
 */
package customamount;

import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

/**
 * A custom amount added to the staging cart: its line, and the cart with the amount in its total.
 */
public class CustomAmountResult {
    public final CartItem item;
    public final StagingCart cart;

    public CustomAmountResult(CartItem item, StagingCart cart) {
        this.item = item;
        this.cart = cart;
    }
}
