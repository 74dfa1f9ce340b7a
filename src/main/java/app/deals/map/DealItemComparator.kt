/*
 * Orders BarOrder values by their order field, ascending, via compareValues.
 */
package app.deals.map

import app.model.BarOrder

class DealItemComparator<T>() : Comparator<BarOrder> {
    override fun compare(t: BarOrder, t1: BarOrder): Int {
        return compareValues(t.order, t1.order)
    }
}
