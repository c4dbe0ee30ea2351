/*
 * Request body type for cart ids; it declares no fields or methods.
 */
package cart;

public class GetCartIdRequest {
}
