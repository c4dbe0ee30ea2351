package datastore;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;

import java.util.List;

import rx.Observable;

/**
 * The carts of this device.
 */
public interface CartDataStore {
    /** The stored cart, or null. */
    Observable<Cart> getCart(String clientId);

    /** The stored carts among clientIds. */
    Observable<List<Cart>> getCarts(List<String> clientIds);

    /** Sends carts to the server and stores what it answers. */
    Observable<Boolean> syncCarts(List<Cart> carts);

    /** Stores carts on the device. */
    Observable<List<Cart>> saveCarts(List<Cart> carts);

    /** Stores carts, sends them to the server and emits them as stored after. */
    Observable<List<Cart>> updateCarts(List<Cart> carts);
}
