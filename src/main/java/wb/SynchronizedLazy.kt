/*
 * Computes a lazy value with double-checked locking. Once a value is stored, reads skip the lock,
 * and a thread that waited on the lock finds the stored value instead of running the initializer
 * again.
 */
package wb

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T, lock: Any? = null) :
    Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var stored: Any? = UninitializedValue

    private val lock = lock ?: this

    /**
     * Serialization forces the value and writes it out as an InitializedLazy.
     */
    private fun writeReplace(): Any = InitializedLazy(value)

    override val value: T
        get() = let {
            if (it.stored != UninitializedValue) it.stored as T else synchronized(it.lock) {
                if (it.stored != UninitializedValue) it.stored as T else
                    it.initializer!!().also { typed -> it.stored = typed; it.initializer = null }
            }
        }

    override fun toString(): String =
        if (stored != UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
