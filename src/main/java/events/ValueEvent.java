/*
 * Wraps one arbitrary value and passes it straight to IntegerBase's constructor.
 */
package events;

import common.IntegerBase;

/**
 * An event carrying one value, such as orders that changed.
 */
public class ValueEvent extends IntegerBase<Object> {
    public ValueEvent(Object value) {
        super(value);
    }
}
