/*
 * A marker for a lazy value not yet computed, and a serialisable Lazy whose value is fixed when it
 * is built.
 */
package app.lazy

import lazyapi.Lazy
import java.io.Serializable

/** Marks a lazy value not yet computed. */
internal object READ_UNINITIALIZED

/** What a lazy value serialises as: a holder of the value already computed. */
internal class SerializedLazyValue<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun toString(): String = value.toString()
}
