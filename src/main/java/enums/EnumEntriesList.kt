/*
 * Exposes an enum's constant array as a read-only list that answers membership and index lookups
 * by ordinal instead of scanning, and serializes as a SerializedEnumEntries replacement.
 */
package enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) :
    AbstractList<T>(),
    Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    /**
     * An element counts as present only if the slot at its ordinal holds that same instance;
     * getOrNull yields null past the end, so a larger ordinal gives false.
     */
    override operator fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Enum constants are distinct, so first and last index coincide.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    private fun writeReplace(): Any = SerializedEnumEntries(entries)
}
