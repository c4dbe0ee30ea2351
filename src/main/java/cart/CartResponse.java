/*
 * Server answer that adds a list of carts to ResponseModel; carts is null until it is set.
 */
package cart;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;

import java.util.List;

import common.ResponseModel;

/**
 * The carts as the server keeps them.
 */
public class CartResponse extends ResponseModel {
    public List<Cart> carts;
}
