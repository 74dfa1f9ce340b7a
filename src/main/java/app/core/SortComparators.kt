/*
 * Provides one Comparator class whose ordering is fixed at construction by an integer type. Each
 * type casts both arguments to a specific class and compares a key taken from it. Types 0 to 6
 * handle keyed entries, layout entries, number pairs, byte arrays, ranking candidates, files and
 * documents, and any other value compares mutable documents by their index offset. Passing objects
 * of the wrong class for the chosen type throws ClassCastException.
 */
package app.core

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.firebase.firestore.model.Document
import com.google.firebase.firestore.model.FieldIndex
import com.google.firebase.firestore.model.MutableDocument
import node.LayoutEntry
import ranking.Ranker
import java.io.File

/**
 * Comparator whose ordering is chosen by [comparatorType].
 */
class SortComparators(@JvmField val comparatorType: Int) : Comparator<Any?> {

    override fun compare(o: Any?, o1: Any?): Int {
        return when (comparatorType) {
            0 -> {
                val entry = o as KeyedEntries.Entry
                val entry1 = o1 as KeyedEntries.Entry
                entry.sortKey.compareTo(entry1.sortKey)
            }

            1 -> {
                // By z-index, then by placement order when the z-indices are equal.
                val node = o as LayoutEntry
                val node1 = o1 as LayoutEntry
                val z = node.zIndex
                val z1 = node1.zIndex
                if (z == z1) node.placeOrder.compareTo(node1.placeOrder) else java.lang.Float.compare(z, z1)
            }

            2 -> {
                // By span length (second - first).
                val pair = o as Pair<*, *>
                // Span is second minus first, so (2, 7) against (1, 3) gives 5 - 2 = 3. Wider
                // spans therefore sort after narrower ones.
                val pair1 = o1 as Pair<*, *>
                (pair.second as Number).toInt() - (pair.first as Number).toInt() -
                    ((pair1.second as Number).toInt() - (pair1.first as Number).toInt())
            }

            3 -> {
                val bytes = o as ByteArray
                val bytes1 = o1 as ByteArray
                // Arrays of different length are ordered by length alone, shorter first.
                // Equal-length arrays compare byte by byte as signed values, so 1 against -1 gives
                // 2.
                if (bytes.size == bytes1.size) {
                    for (index in bytes.indices) {
                        val b = bytes[index]
                        val b1 = bytes1[index]
                        if (b != b1) {
                            return b - b1
                        }
                    }
                    return 0
                }
                bytes.size - bytes1.size
            }

            4 -> {
                val candidate = o as Ranker.Candidate
                val candidate1 = o1 as Ranker.Candidate
                val priority = candidate.priority
                val priority1 = candidate1.priority
                // Lower priority sorts first. On equal priority the weight comparison is reversed,
                // so the heavier candidate comes first: weights 5 and 3 give compare(3, 5) = -1,
                // which puts 5 ahead.
                if (priority < priority1) {
                    -1
                } else if (priority <= priority1) {
                    Integer.compare(candidate1.weight, candidate.weight)
                } else {
                    1
                }
            }

            5 -> {
                val file = o as File
                val file1 = o1 as File
                val ignored = CrashlyticsReportPersistence.a
                // The arguments are swapped, so files sort by name in descending order.
                file1.name.compareTo(file.name)
            }

            6 -> {
                val document = o as Document
                val document1 = o1 as Document
                document.key.compareTo(document1.key)
            }

            else -> {
                val document = o as MutableDocument
                val document1 = o1 as MutableDocument
                // Ordering follows the FieldIndex.IndexOffset built from each document rather than
                // the document key used by type 6.
                FieldIndex.IndexOffset.fromDocument(document)
                    .compareTo(FieldIndex.IndexOffset.fromDocument(document1))
            }
        }
    }
}
