/*
 * Calls Throwable.addSuppressed through reflection, using a method looked up once and cached, and
 * supplies an error strategy that subclasses can replace.
 */
package suppress

import java.lang.reflect.Method
import strategy.ErrorStrategy
import strategy.NoOpErrorStrategy

/**
 * 通过反射调用 Throwable.addSuppressed 的帮助类
 */
open class SuppressionHelper {

    /**
     * If the lookup found no matching method, this call does nothing.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        ReflectionCache.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Defaults to a strategy that does nothing; subclasses override this to supply another.
     */
    open fun createStrategy(): ErrorStrategy {
        return NoOpErrorStrategy()
    }

    // 缓存 Throwable 上 addSuppressed / getSuppressed 的反射方法，找不到时为 null
    private object ReflectionCache {
        @JvmField
        val addSuppressedMethod: Method?
        @JvmField
        val getSuppressedMethod: Method?

        init {
            // Kotlin object initialisation runs this lookup once, on first access. It picks the
            // first public addSuppressed whose last parameter is a Throwable.
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.firstOrNull {
                it.name == "addSuppressed" &&
                    it.parameterTypes.lastOrNull() == Throwable::class.java
            }
            getSuppressedMethod = throwableMethods.firstOrNull {
                it.name == "getSuppressed"
            }
        }
    }

}
