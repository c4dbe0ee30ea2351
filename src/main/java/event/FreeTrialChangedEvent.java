/*
 * Immutable event carrying one FreeTrial, set at construction as a final field.
 */
package event;

import shop.FreeTrial;

/**
 * Posted when the shop's free trial has changed, with the new one.
 */
public class FreeTrialChangedEvent {
    public final FreeTrial data;

    public FreeTrialChangedEvent(FreeTrial data) {
        this.data = data;
    }
}
