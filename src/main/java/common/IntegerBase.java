package common;

/**
 * The base of the app's events: the value an event carries.
 */
public class IntegerBase<T> {
    public T value;

    public IntegerBase() {
    }

    public IntegerBase(T value) {
        this.value = value;
    }
}
