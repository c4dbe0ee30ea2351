/*
 * An empty class: it declares no fields, constructors or methods.
 */
package discount;

public class GetDiscountsRequest {
}
