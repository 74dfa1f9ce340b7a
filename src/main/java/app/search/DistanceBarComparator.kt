/*
 * Orders bars by ascending distance, nearest first, using compareValues.
 */
package app.search

import app.model.Bar

class BarScoreComparator<T : Any?> : java.util.Comparator<Bar> {
    public override fun compare(a: Bar, b: Bar): Int {
        return compareValues(a.distance, b.distance)
    }
}
