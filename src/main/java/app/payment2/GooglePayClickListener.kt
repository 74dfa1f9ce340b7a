/*
 * Starts the Google Pay payment-method sheet on click when the payment view model reports Google
 * Pay as ready, marking the flow as a renewal and logging a change_payment_info analytics event;
 * otherwise it posts an error message to the subscription state.
 */
package app.payment2

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

class GooglePayClickListener(
    private val viewModel: PaymentViewModel?,
    private val paymentLauncher: GooglePayPaymentMethodLauncher?,
    private val analytics: FirebaseAnalytics,
    private val uiState: SubscriptionViewModel
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        // A null view model or a null readiness value counts as not ready, so the error branch
        // runs.
        if (viewModel != null && viewModel.isGooglePayReady?.value == true) {
            viewModel.isRenewal = true
            paymentLauncher?.present(
                "USD", 0, null
            )
            val bundle: Bundle = bundleOf("payment_type" to "Google Pay")
            analytics.logEvent("change_payment_info", bundle)
        } else {
            uiState.errorMessage.value = "This device is not set up for Google Pay."
        }
    }
}
