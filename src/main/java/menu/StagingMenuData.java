/*
 * Holds one mutable map, empty when created, which callers fill with discount definitions keyed by
 * id.
 */
package menu;

import java.util.HashMap;
import java.util.Map;

import discount.DiscountDefinition;

/**
 * Menu data the staging cart works with: the shop's discounts by id.
 */
public class StagingMenuData {
    public final Map<String, DiscountDefinition> discountMap = new HashMap<>();
}
