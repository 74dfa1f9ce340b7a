/*
 * Loads the current bar's document from the Firestore "bars" collection and passes the finished
 * task to the view model, skipping the read when both bars are equal.
 */
package app.coupon

import com.google.firebase.firestore.FirebaseFirestore
import app.model.Redeemed
import app.coupon.DealsViewModel as ProfileViewModel

class BarFetcher(
    private val currentBar: Redeemed,
    private val selectedBar: Redeemed,
    private val viewModel: ProfileViewModel
) : () -> Unit {
    override operator fun invoke() {
        if (currentBar != selectedBar) {
            val barId = currentBar.barId
            FirebaseFirestore.getInstance().collection("bars").document(barId).get()
                .continueWith { task -> viewModel.onBarFetched(task) }
        }
    }
}
