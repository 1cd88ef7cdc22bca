package sorting

import ads2.Ad2

/**
 * Orders queued ads so that the preferred one is at the head: a higher unit priority sorts first.
 * [kind] is the caller's kind number (3 for the ad queue of a priority scene).
 */
class PriorityComparator(@JvmField val kind: Int) : Comparator<Any> {

    override fun compare(obj1: Any, obj2: Any): Int {
        val ad1 = obj1 as Ad2
        val ad2 = obj2 as Ad2
        return ad2.adUnit.priority.compareTo(ad1.adUnit.priority)
    }
}
