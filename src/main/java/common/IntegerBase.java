/*
 * Holds one public value, which is null after the no-argument constructor.
 */
package common;

/**
 * The base of the app's events: one value of the event's type.
 */
public class IntegerBase<T> {
    public T value;

    public IntegerBase() {
    }

    public IntegerBase(T value) {
        this.value = value;
    }
}
