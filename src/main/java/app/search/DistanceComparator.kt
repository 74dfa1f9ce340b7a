/*
 * Orders recent entries by ascending timestamp, so the oldest entry sorts first.
 */
package app.search

import app.model.RecentEntry

class DistanceComparator<T : Any?> : java.util.Comparator<RecentEntry> {
    public override fun compare(a: RecentEntry, b: RecentEntry): Int {
        return compareValues(a.timestamp, b.timestamp)
    }
}
