package deliverycart;

import common.ResponseModel;

/**
 * The server's answer: carts by version.
 */
public class CartsByVersionResponse extends ResponseModel {
}
