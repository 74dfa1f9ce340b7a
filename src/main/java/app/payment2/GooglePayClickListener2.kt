/*
 * Handles a click on the Google Pay option. When the view model reports Google Pay as ready, it
 * turns off the saved card, selects the plan with its source, sets the payment type to Google Pay,
 * opens the launcher and logs a change_payment_info event. Otherwise it puts an error message on
 * the view model.
 */
package app.payment2

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import app.model.Plan
import com.google.firebase.analytics.FirebaseAnalytics
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

class GooglePayClickListener2(
    private val viewModel: PaymentViewModel?,
    private val plan: Plan?,
    private val source: String,
    private val paymentTypeState: MutableState<String>,
    private val googlePayLauncher: GooglePayPaymentMethodLauncher?,
    private val analytics: FirebaseAnalytics
) : View.OnClickListener {

    override fun onClick(view: View) {
        val model = viewModel
        // A null readiness state, or a null value in it, counts as not ready.
        if (model != null && model.isGooglePayReady?.value == true) {
            model.useSavedCard = false
            model.selectPlan(plan!!, source)
            paymentTypeState.value = "Google Pay"
            googlePayLauncher?.present("USD", 0, null)
            val bundle = bundleOf("payment_type" to "Google Pay")
            analytics.logEvent("change_payment_info", bundle)
        } else {
            viewModel!!.errorMessage.value = "This device is not set up for Google Pay."
        }
    }
}
