/*
 * Starts a one-time fetch of the places collection, whose result kind 0 of DealTaskListener
 * handles; the comparator orders bars by latitude, with nulls first.
 */
package app.deal

import app.model.Bar

class InitializeDealsJob(private val manager: DealManager) {
    fun run() {
        manager.firestore.collection("places").get()
                .addOnCompleteListener(DealTaskListener(manager, 0))
    }

    class DealPriceComparator : Comparator<Bar> {
        override fun compare(first: Bar?, second: Bar?): Int {
            return compareValues(first?.coordinates?.latitude, second?.coordinates?.latitude)
        }
    }
}
