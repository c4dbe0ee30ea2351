/*
 * Pairs one of the cart's extra fees with the money it adds. Both values are set once in the
 * constructor, stored as given without null checks, and only read after that.
 */
package fee;

import com.ixtefen.android.ocha.domain.interactor.cart.model.CartExtraFee;

import java.math.BigDecimal;

/**
 * The amount an extra fee adds to a cart.
 */
public class ExtraFeeApplied {
    private final CartExtraFee extraFee;
    private final BigDecimal amount;

    public ExtraFeeApplied(CartExtraFee extraFee, BigDecimal amount) {
        this.extraFee = extraFee;
        this.amount = amount;
    }

    public CartExtraFee getExtraFee() {
        return extraFee;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
