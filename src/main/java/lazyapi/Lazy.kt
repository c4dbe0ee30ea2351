/*
 * getValue lets any Lazy act as a read-only property delegate by returning value on each read.
 */
package lazyapi

import kotlin.reflect.KProperty

/**
 * A value computed on first read. It also serves as a property delegate (`val x by createLazy { }`).
 */
interface Lazy<out T> {
    val value: T

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value
}
