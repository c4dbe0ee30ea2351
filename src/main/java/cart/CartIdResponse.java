/*
 * Cart-id response type; it declares no fields or methods of its own.
 */
package cart;

public class CartIdResponse {
}
