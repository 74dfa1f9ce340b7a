/*
 * Orders bars using only their two start dates.
 */
package app.deals.map

import java.util.Comparator
import app.model.Bar

class DealDateComparator<T> : Comparator<Bar> {
    override fun compare(left: Bar, right: Bar): Int {
        return q3.i_2.D(left.startDate, right.startDate)
    }
}
