package util

import lazyapi.Lazy

/** A lazily computed value (app.lazy's lazy), usable as `val x by createLazy { ... }`. */
fun <T : Any> createLazy(initializer: () -> T): Lazy<T> = app.lazy.lazy(initializer)
