package cart;

import common.ResponseModel;

/**
 * The server's answer: cart.
 */
public class CartResponse extends ResponseModel {
}
