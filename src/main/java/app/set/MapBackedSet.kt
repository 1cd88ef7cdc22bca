/*
 * Mutable set that keeps its elements as keys of a BackingMap, forwarding size, lookup, add,
 * remove and clear to it. Bulk operations call checkIsMutable first, then fall back to
 * AbstractMutableSet's element-by-element versions. Java serialization goes through writeReplace,
 * which accepts only a read-only backing map.
 */
package app.set

import java.io.NotSerializableException
import java.io.Serializable

/**
 * Implementation of the [MutableSet][kotlin.collections.MutableSet] interface that is backed by a
 * [MutableMap][kotlin.collections.MutableMap].
 */
public class MapBackedSet<E> public constructor(
    val backing: BackingMap<E, *>
) : AbstractMutableSet<E>(), Serializable {

    public constructor() : this(BackingMap<E, Any?>(8))

    public companion object {
        @JvmField
        val EMPTY: MapBackedSet<*> = MapBackedSet(BackingMap.EMPTY)

    }

    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any {
        // writeReplace is the Java serialization hook that swaps the set for a
        // SetSerializationProxy; a backing map that is still mutable makes serialization throw
        // instead.
        if (!backing.isReadOnly) throw NotSerializableException("The set cannot be serialized while it is being built.")
        return SetSerializationProxy(1, this)
    }

    override val size: Int
        get() = backing.size

    /**
     * Returns true only when addKey yields a non-negative value.
     */
    override fun add(element: E): Boolean = backing.addKey(element) >= 0

    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear() = backing.clear()

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<E> {
        return BackingIterator(backing, 1)
    }

    /**
     * checkIsMutable runs before findKey, so it applies whether or not the element is present; the
     * key is removed only when the index is non-negative.
     */
    override fun remove(element: E): Boolean {
        backing.checkIsMutable()
        val index = backing.findKey(element)
        if (index >= 0) backing.removeKeyAt(index)
        return index >= 0
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

}
