package valrovia

import ads2.Ad2
import sorting.PriorityComparator
import java.util.LinkedList

/** Loaded ads of a [PriorityValroVia] waiting to be shown. */
class LoadedAdQueue {

    @JvmField val payload = LinkedList<Ad2>()

    /**
     * Sorts the queued entries, then counts those whose priority is at least [minPriority].
     *
     * @param minPriority Inclusive lower bound for priority.
     * @return Count of matching entries.
     */
    fun countPriorityAtLeast(minPriority: Int): Int {
        // The sort is in place, so the shared queue stays reordered afterwards. With priorities 3, 1,
        // 5 and minPriority 3 the count is 2.
        val queue = payload
        queue.sortWith(PriorityComparator(3))
        return queue.count { it.adUnit.priority >= minPriority }
    }
}
