/*
 * Request body wrapping a list of carts; the list given is stored as it is, not copied.
 */
package cart;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;

import java.util.List;

/**
 * The carts to create or update on the server.
 */
public class CreateOrUpdateCartRequest {
    public final List<Cart> carts;

    public CreateOrUpdateCartRequest(List<Cart> carts) {
        this.carts = carts;
    }
}
