/*
 * Sorts journey stops ascending by their order field, treating every item as BarOrder.
 */
package app.coupon

import app.model.BarOrder

class JourneyStopComparator<T> : Comparator<T> {
    override fun compare(
        a: T,
        b: T,
    ): Int {
        return compareValues((a as BarOrder).order, (b as BarOrder).order)
    }
}
