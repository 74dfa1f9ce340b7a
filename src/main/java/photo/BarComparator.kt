/*
 * Sorts by descending timestamp after casting both items to Redemption; any other type throws
 * ClassCastException.
 */
package photo

import app.model.Redeemed as Redemption
import java.util.Comparator

// Orders redemptions newest first
class BarComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {

            return compareValues((o2 as Redemption).timestamp, (o1 as Redemption).timestamp)
    }
}
