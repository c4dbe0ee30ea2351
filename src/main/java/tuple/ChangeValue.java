/*
 * An immutable pair: both fields are final and set once, and either may be null.
 */
package tuple;

/**
 * A pair of values.
 */
public class ChangeValue<A, B> {
    public final A first;
    public final B second;

    public ChangeValue(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
