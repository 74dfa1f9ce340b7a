/*
 * Creates the Google Pay subscribe button view for a Context and sends its clicks to
 * GooglePayClickListener. That listener gets the payment view model, the Stripe launcher,
 * analytics and the subscription view model.
 */
package app.payment2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.beldato.beldato.R
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

class GooglePayButtonFactory(private val a: PaymentViewModel?,
                             private val b: GooglePayPaymentMethodLauncher?,
                             private val c: FirebaseAnalytics, private val d: SubscriptionViewModel,
                             ) : Function1<Context, View> {
    override fun invoke(it: Context): View {
        // A null root with attachToRoot false returns the inflated view unattached, with no layout
        // params from a parent.
        val googlePayButton = LayoutInflater.from(it).inflate(
            R.layout.subscribe_with_googlepay_button, null, false
        )
        // A null launcher is passed on unchanged.
        googlePayButton.setOnClickListener(
            GooglePayClickListener(
                viewModel = a,
                paymentLauncher = b,
                analytics = c, d
            )
        )
        return googlePayButton
    }
}
