/*
 * Immutable event carrying one StagingCart; subscribers share the same cart object, not a copy.
 */
package event;

import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

/**
 * Posted when the staging cart has changed, with the cart as it is now.
 */
public class StagingCartUpdatedEvent {
    public final StagingCart data;

    public StagingCartUpdatedEvent(StagingCart data) {
        this.data = data;
    }
}
