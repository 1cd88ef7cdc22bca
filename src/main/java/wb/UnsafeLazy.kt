/*
 * A lazy value with no locking: the first read runs the initializer, stores the result and drops
 * the initializer, and later reads return the stored value.
 */
package wb

import java.io.Serializable

internal class UnsafeLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    // the caller must guarantee single thread access
    private var stored: Any? = UninitializedValue

    /**
     * Serialization forces the value and writes an InitializedLazy in its place.
     */
    private fun writeReplace(): Any = InitializedLazy(value)

    override val value: T get() = if (stored == UninitializedValue) initializer!!().also { stored = it; initializer = null } as T else stored as T

    override fun toString(): String =
        if (stored != UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
