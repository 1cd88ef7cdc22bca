/*
 * Provides one Comparator that runs one of many unrelated orderings, chosen by kind when the
 * instance is built. compare casts both arguments to the type that its kind expects, so any other
 * type throws ClassCastException. Several kinds compare the second argument against the first,
 * which sorts newest or highest first. Kind 4 builds fresh instances with kinds 6 and 7 to pick
 * the largest element of each list. Kinds above 22, and negative kinds, fall through to the
 * file-name prefix comparison.
 */
package sorting

import app.fensatix.FensaTix
import candidates.Candidate
import clicklisteners.RankedEntry
import handlers.ReportHandler
import java.io.File
import java.util.Collections
import java.util.Comparator
import ordering.CompareChain
import ordering.CompareChains
import ordering.ValueOrdering
import records.TimedRecord
import reports.ReportData
import samples.Sample
import storage.StorageNames
import tasks.TaskHolder
import tasks.TimedTask
import tracks.LocalTrackRecord
import tree.NamedNode
import tree.TreeNode

class SortComparator(
    /** Selects which comparison this instance performs. */
    @JvmField val kind: Int,
) : Comparator<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(obj1: Any, obj2: Any): Int {
        when (kind) {
            0 -> {
                val localTrackRecord1 = obj1 as LocalTrackRecord
                val localTrackRecord2 = obj2 as LocalTrackRecord
                // The subtraction puts larger createdAt first: values 30 and 10 give 10 - 30 =
                // -20, so the 30 record sorts earlier.
                return localTrackRecord2.createdAt - localTrackRecord1.createdAt
            }

            1 -> {
                // -1 sorts before every other value
                val i1 = obj1 as Int
                val i2 = obj2 as Int
                // Traced: (-1, 5) gives -1, (3, -1) gives 1, (-1, -1) gives 0 and (3, 5) gives -2.
                return if (i1 == -1) if (i2 == -1) 0 else -1
                else if (i2 == -1) 1 else i1 - i2
            }

            // Every pair compares equal, so a stable sort keeps the input order.
            2 -> return 0

            3 -> {
                val list1 = obj1 as List<ScoredItem>
                val list2 = obj2 as List<ScoredItem>
                // Each list's largest item comes from ScoredItem's natural order, and an empty
                // list makes Collections.max throw NoSuchElementException.
                return Collections.max(list1).compareScore(Collections.max(list2))
            }

            4 -> {
                val list1 = obj1 as List<VideoCandidate>
                val list2 = obj2 as List<VideoCandidate>
                // The chain takes, in order, each list's largest element under kind 6, the two
                // list sizes, and each list's largest element under kind 7; an empty list throws.
                return CompareChain.fromResult(
                    VideoCandidate.compareSecondary(
                        Collections.max(list1, SortComparator(6)),
                        Collections.max(list2, SortComparator(6))
                    )
                ).compareInts(list1.size, list2.size).compare(
                    Collections.max(list1, SortComparator(7)),
                    Collections.max(list2, SortComparator(7)),
                    SortComparator(7)
                ).result()
            }

            5 -> {
                val list1 = obj1 as List<TrackEntry>
                val list2 = obj2 as List<TrackEntry>
                // Only the first element of each list is compared, so an empty list throws
                // IndexOutOfBoundsException.
                return list1[0].compareWith(list2[0])
            }

            6 -> return VideoCandidate.compareSecondary(obj1 as VideoCandidate, obj2 as VideoCandidate)

            7 -> {
                val candidate1 = obj1 as VideoCandidate
                val candidate2 = obj2 as VideoCandidate
                // The ordering comes from candidate1 alone and is then applied to the size and
                // rate of both candidates; it is reversed unless candidate1 is within both its
                // limits and its capabilities.
                val order: ValueOrdering = if (candidate1.withinLimits && candidate1.withinCapabilities) {
                    TrackSelector.valueOrdering
                } else {
                    TrackSelector.valueOrdering.reverse()
                }
                return CompareChains.active
                    .compare(
                        candidate1.rate,
                        candidate2.rate,
                        if (candidate1.options.preferLowest) TrackSelector.valueOrdering.reverse() else TrackSelector.noOrdering
                    )
                    .compare(candidate1.size, candidate2.size, order)
                    .compare(candidate1.rate, candidate2.rate, order)
                    .result()
            }

            8 -> {
                val sample1 = obj1 as Sample
                val sample2 = obj2 as Sample
                // Subtraction sorts by ascending index: indexes 4 and 9 give -5.
                return sample1.index - sample2.index
            }

            9 -> {
                val sample1 = obj1 as Sample
                val sample2 = obj2 as Sample
                return sample1.weight.compareTo(sample2.weight)
            }

            10 -> {
                val byte1 = obj1 as ByteArray
                val byte2 = obj2 as ByteArray

                // Arrays of the same length are compared byte by byte as signed values, so 127
                // against -128 gives 255. Otherwise the shorter array always comes first, whatever
                // its contents.
                if (byte1.size == byte2.size) {
                    for (i in byte1.indices) {
                        if (byte1[i] != byte2[i]) {
                            return byte1[i] - byte2[i]
                        }
                    }
                    return 0
                }
                return byte1.size - byte2.size
            }

            11 -> {
                val report1 = obj1 as ReportData
                val report2 = obj2 as ReportData
                var result = 0
                // When the isShielded check on ReportHandler is true, or when the body throws and
                // the crash is reported, the result stays 0 and the pair counts as equal.
                if (!FensaTix.isShielded(ReportHandler::class.java)) {
                    try {
                        val timestamp1: Long? = report1.timestamp
                        // A null first timestamp gives -1 even when the second is also null.
                        // Otherwise later timestamps come first: 100 against 200 gives 1, so the
                        // 200 report sorts earlier.
                        result = if (timestamp1 == null) {
                            -1
                        } else {
                            val timestamp2: Long? = report2.timestamp
                            if (timestamp2 == null) {
                                1
                            } else if (timestamp2 < timestamp1) {
                                -1
                            } else if (timestamp2 == timestamp1) {
                                0
                            } else {
                                1
                            }
                        }
                    } catch (throwable: Throwable) {
                        FensaTix.reportCrash(ReportHandler::class.java, throwable)
                    }
                }
                return result
            }

            // Same ordering as kind 11 but without the guard or the catch, and a null second
            // timestamp returns 1.
            12 -> {
                val report1 = obj1 as ReportData
                val report2 = obj2 as ReportData
                val timestamp1: Long? = report1.timestamp
                if (timestamp1 == null) {
                    return -1
                }
                val timestamp2: Long? = report2.timestamp
                if (timestamp2 != null) {
                    if (timestamp2 < timestamp1) {
                        return -1
                    }
                    if (timestamp2 == timestamp1) {
                        return 0
                    }
                }
                return 1
            }

            // Applies the kind 12 null and newest-first rules to TimedRecord timestamps.
            13 -> {
                val record1 = obj1 as TimedRecord
                val record2 = obj2 as TimedRecord
                val timestamp1: Long? = record1.timestamp
                if (timestamp1 == null) {
                    return -1
                }
                val timestamp2: Long? = record2.timestamp
                if (timestamp2 != null) {
                    if (timestamp2 < timestamp1) {
                        return -1
                    }
                    if (timestamp2 == timestamp1) {
                        return 0
                    }
                }
                return 1
            }

            14 -> {
                val candidate1 = obj1 as Candidate
                val candidate2 = obj2 as Candidate
                // Higher score first.
                return candidate2.score.compareTo(candidate1.score)
            }

            15 -> {
                val string1 = obj1 as String
                val string2 = obj2 as String
                // Natural String order, which compares UTF-16 code units and is case-sensitive.
                return string1.compareTo(string2)
            }

            16 -> {
                val holder1 = obj1 as TaskHolder
                val holder2 = obj2 as TaskHolder
                return holder1.task.order.compareTo(holder2.task.order)
            }

            17 -> {
                val task1 = obj1 as TimedTask
                val task2 = obj2 as TimedTask
                return task1.time.compareTo(task2.time)
            }

            18 -> {
                val entry1 = obj1 as RankedEntry
                val entry2 = obj2 as RankedEntry
                // Higher secondaryRank first, with ties broken by ascending title and then by
                // ascending subtitle.
                var cmp = entry2.secondaryRank.compareTo(entry1.secondaryRank)
                if (cmp == 0) {
                    cmp = entry1.title.compareTo(entry2.title)
                    if (cmp == 0) {
                        cmp = entry1.subtitle.compareTo(entry2.subtitle)
                    }
                }
                return cmp
            }

            19 -> {
                val entry1 = obj1 as RankedEntry
                val entry2 = obj2 as RankedEntry
                // Higher primaryRank first, with ties broken by descending title and then by
                // descending subtitle.
                var cmp = entry2.primaryRank.compareTo(entry1.primaryRank)
                if (cmp == 0) {
                    cmp = entry2.title.compareTo(entry1.title)
                    if (cmp == 0) {
                        cmp = entry2.subtitle.compareTo(entry1.subtitle)
                    }
                }
                return cmp
            }

            20 -> {
                val f1 = obj1 as File
                val f2 = obj2 as File
                // Most recently modified file first; lastModified returns 0 for missing files, so
                // they sort last.
                return f2.lastModified().compareTo(f1.lastModified())
            }

            21 -> {
                val node1 = obj1 as TreeNode
                val node2 = obj2 as TreeNode
                // Both nodes must also be NamedNode, or the cast throws.
                return (node1 as NamedNode).name.compareTo((node2 as NamedNode).name)
            }

            22 -> {
                val file1 = obj1 as File
                val file2 = obj2 as File
                // Reverse alphabetical order by file name.
                return file2.name.compareTo(file1.name)
            }

            else -> {
                val file1 = obj1 as File
                val file2 = obj2 as File
                // Only the first prefixLength characters are compared, and a name shorter than
                // that makes substring throw StringIndexOutOfBoundsException.
                val prefixLength = StorageNames.prefixLength
                return file1.name.substring(0, prefixLength)
                    .compareTo(file2.name.substring(0, prefixLength))
            }
        }
    }
}
