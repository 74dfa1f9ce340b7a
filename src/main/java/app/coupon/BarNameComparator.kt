/*
 * Orders Redeemed records by timestamp, larger first, by swapping the arguments to compareValues.
 */
package app.coupon

import app.model.Redeemed
import java.util.Comparator

// newest first
class BarNameComparator<T> : Comparator<Redeemed> {
    override fun compare(file1: Redeemed, file2: Redeemed): Int {
        return compareValues(file2.timestamp, file1.timestamp)
    }
}
