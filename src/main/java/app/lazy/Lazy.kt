/*
 * Creates a LazyImpl that runs initializer on the first read of value.
 */
package app.lazy

import lazyapi.Lazy

fun <T : Any> lazy(initializer: () -> T): Lazy<T> = LazyImpl(initializer)
