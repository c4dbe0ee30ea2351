/*
 * Pairs a pack discount with the amount it takes off. total starts at zero and getAmount returns
 * it, while getDiscount is null until setModel is called.
 */
package app.order2;

import com.ixtefen.android.ocha.domain.interactor.order.model.PackDiscount;

import java.math.BigDecimal;

/**
 * One pack discount on a bill, and the amount it takes off this bill's share.
 */
public class Discount {
    public BigDecimal total = BigDecimal.ZERO;
    private PackDiscount model;

    public void setModel(PackDiscount model) {
        this.model = model;
    }

    public PackDiscount getDiscount() {
        return model;
    }

    public BigDecimal getAmount() {
        return total;
    }
}
