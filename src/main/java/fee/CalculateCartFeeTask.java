package fee;

import com.ixtefen.android.ocha.domain.interactor.cart.model.CartExtraFee;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import executor.BatchExecutor;
import executor.PostExecutionThread;
import rx.Observable;
import usecase.BaseUseCase;

/**
 * Works out a staging cart's extra fees and total: its enabled items, stored and staged, at their
 * price times quantity (or weight), plus each enabled fee, a staged fee replacing a stored one
 * with the same extraFeeId.
 */
public class CalculateCartFeeTask extends BaseUseCase<StagingCart> {
    private StagingCart stagingCart;

    public CalculateCartFeeTask(BatchExecutor batchExecutor, PostExecutionThread postExecutionThread) {
        super(batchExecutor, postExecutionThread);
    }

    public void setStagingCart(StagingCart stagingCart) {
        this.stagingCart = stagingCart;
    }

    @Override
    public Observable<StagingCart> buildUseCaseObservable() {
        final StagingCart cart = stagingCart;
        return Observable.fromCallable(() -> calculate(cart));
    }

    private static StagingCart calculate(StagingCart cart) {
        BigDecimal total = BigDecimal.ZERO;
        List<CartItem> items = new ArrayList<>(cart.items);
        items.addAll(cart.stagingItems);
        for (CartItem item : items) {
            if (item.enabled && item.cartItemPrice != null && item.cartItemPrice.price != null) {
                BigDecimal amount = item.isWeightItem() ? item.weight : BigDecimal.valueOf(item.quantity);
                total = total.add(item.cartItemPrice.price.multiply(amount));
            }
        }
        Map<String, CartExtraFee> extraFees = new LinkedHashMap<>();
        for (CartExtraFee extraFee : cart.extraFees) {
            extraFees.put(extraFee.extraFeeId, extraFee);
        }
        for (CartExtraFee extraFee : cart.stagingExtraFees) {
            extraFees.put(extraFee.extraFeeId, extraFee);
        }
        List<ExtraFeeApplied> applied = new ArrayList<>();
        for (CartExtraFee extraFee : extraFees.values()) {
            if (extraFee.enabled && extraFee.value != null) {
                applied.add(new ExtraFeeApplied(extraFee, extraFee.value));
                total = total.add(extraFee.value);
            }
        }
        cart.extraFeeAppliedList = applied;
        cart.totalDisplay = total;
        return cart;
    }
}
