/*
 * Cart-detail request body type; it declares no fields or methods.
 */
package cart;

public class CartDetailRequest {
}
