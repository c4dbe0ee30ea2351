/*
 * Adds nothing to ResponseModel; it only gives this response its own type.
 */
package discount;

public class DiscountListResponse extends common.ResponseModel {
}
