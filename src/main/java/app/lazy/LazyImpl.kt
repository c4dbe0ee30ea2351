package app.lazy

import lazyapi.Lazy
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

internal class LazyImpl<out T : Any>(private val initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var _value: Any? = READ_UNINITIALIZED
    private val hasInit = AtomicBoolean(false)

    override val value: T
        get() {
            // Once a value is published, this volatile read alone returns it.
            if (_value !== READ_UNINITIALIZED) {
                return _value as T
            }

            // Only the thread that flips the flag runs the initializer; other threads spin below
            // until it publishes. If it throws, the flag is released and the next reader runs it.
            while (_value === READ_UNINITIALIZED) {
                if (hasInit.compareAndSet(false, true)) {
                    try {
                        _value = initializer()
                    } catch (e: Throwable) {
                        hasInit.set(false)
                        throw e
                    }
                }
            }

            return _value as T
        }

    override fun toString(): String {
        return value.toString()
    }

    // Serializable.
    fun writeReplace(): Any {
        return SerializedLazyValue(value)
    }
}
