/*
 * Immutable event carrying one Callback value, set at construction as a final field.
 */
package event;

import shop.Callback;

/**
 * Posted when the shop's subscription has changed, with the new one.
 */
public class SubscriptionChangedEvent {
    public final Callback data;

    public SubscriptionChangedEvent(Callback data) {
        this.data = data;
    }
}
