package discount;

import java.math.BigDecimal;

/**
 * A discount the shop offers: its name and value.
 */
public class DiscountDefinition {
    public String name;
    public BigDecimal value;

    public DiscountDefinition() {
    }

    public DiscountDefinition(DiscountDefinition definition) {
        name = definition.name;
        value = definition.value;
    }
}
