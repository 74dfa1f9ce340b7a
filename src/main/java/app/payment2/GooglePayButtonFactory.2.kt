/*
 * Factory that inflates the subscribe_with_googlepay_button layout for the given Context. It
 * attaches a GooglePayClickListener2 built from the stored view model, plan, source id,
 * payment-type state, launcher and analytics. Each call creates a new view and a new listener.
 */
package app.payment2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.MutableState
import com.google.firebase.analytics.FirebaseAnalytics
import com.beldato.beldato.R
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import app.model.Plan

internal class GooglePayButtonFactory(private val viewModel: PaymentViewModel, private val selectedMethod: Plan?, private val sourceId: String, private val paymentTypeState: MutableState<String>, private val googlePayLauncher: GooglePayPaymentMethodLauncher, private val analytics: FirebaseAnalytics) :
    (Context) -> View {
    override fun invoke(context: Context): View {
        // A null root with attachToRoot false returns the view without a parent, so the caller
        // decides where it is placed.
        val googlePayButton = LayoutInflater.from(context)
            .inflate(R.layout.subscribe_with_googlepay_button, null, false)
            googlePayButton.setOnClickListener(GooglePayClickListener2(viewModel, selectedMethod, sourceId, paymentTypeState, googlePayLauncher, analytics))
            return googlePayButton
    }
}
