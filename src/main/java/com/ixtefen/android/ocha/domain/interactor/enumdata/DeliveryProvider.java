/*
 * Delivery provider codes kept as explicit ids; only DELIVERY_PROVIDER_NA, id 0, exists.
 */
package com.ixtefen.android.ocha.domain.interactor.enumdata;

public enum DeliveryProvider {
    DELIVERY_PROVIDER_NA(0);

    public final int id;

    DeliveryProvider(int id) {
        this.id = id;
    }
}
