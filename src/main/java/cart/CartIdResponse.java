package cart;

import common.ResponseModel;

/**
 * The server's answer: cart id.
 */
public class CartIdResponse extends ResponseModel {
}
