/*
 * Holds the cart service given at construction and declares no calls of its own.
 */
package carthelper;

import com.ixtefen.android.ocha.framework.service.cart.CartService;

/**
 * Cart calls to the server.
 */
public class CartHelper {
    private final CartService service;

    public CartHelper(CartService service) {
        this.service = service;
    }
}
