/*
 * Plain mutable holder. The copy constructor copies all three fields and shares the immutable
 * BigDecimal value, so changing the copy's fields leaves the source unchanged.
 */
package discount;

import java.math.BigDecimal;

/**
 * A discount the shop offers: its name and value, a percentage or an amount.
 */
public class DiscountDefinition {
    public String name;
    public BigDecimal value;
    public boolean percentage;

    public DiscountDefinition() {
    }

    public DiscountDefinition(DiscountDefinition definition) {
        name = definition.name;
        value = definition.value;
        percentage = definition.percentage;
    }
}
