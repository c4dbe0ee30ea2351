/*
 * Holds one surcharge in public, mutable fields.
 */
package surcharge;

import java.math.BigDecimal;

/**
 * A surcharge (an extra fee) the shop offers: its id, name and percentage.
 */
public class SurchargeDefinition {
    public String id;
    public String name;
    public BigDecimal value;

    public SurchargeDefinition() {
    }

    /**
     * A shallow copy: the copy shares the same String and BigDecimal instances, which are
     * immutable, so reassigning a field on the copy leaves the source as it was.
     */
    public SurchargeDefinition(SurchargeDefinition definition) {
        id = definition.id;
        name = definition.name;
        value = definition.value;
    }
}
