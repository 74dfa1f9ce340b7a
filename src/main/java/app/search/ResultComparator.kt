/*
 * Sorts items by ascending Bar distance; any item that is not a Bar throws a cast exception.
 */
package app.search

import app.model.Bar
import java.util.Comparator

/** Orders results by their distance. */
class ResultComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return kotlin.comparisons.compareValues((a as Bar).distance, (b as Bar).distance)
    }
}
