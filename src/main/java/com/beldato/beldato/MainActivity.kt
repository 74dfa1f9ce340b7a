package com.beldato.beldato

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import app.payment.PaymentScreen
import app.payment2.PaymentViewModel
import com.stripe.android.PaymentConfiguration
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

/**
 * The launcher Activity: holds the deep-linked coupon and bar, creates the payment view model and
 * the Google Pay launcher, and shows the app's root.
 */
class MainActivity : ComponentActivity() {
    val logTag = "MainActivity"
    val coupon = mutableStateOf("")
    val bar = mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The project ships no Stripe account: this is a placeholder publishable key, so Stripe's
        // servers refuse its requests.
        PaymentConfiguration.init(applicationContext, "pk_test_YOUR_PUBLISHABLE_KEY")
        val paymentViewModel: PaymentViewModel by viewModels()
        val launcher = GooglePayPaymentMethodLauncher(
            this,
            GooglePayPaymentMethodLauncher.Config(GooglePayEnvironment.Test, "US", getString(R.string.app_name)),
            paymentViewModel.payReadyListener,
            paymentViewModel.payResultListener
        )
        setContent {
            PaymentScreen(launcher, paymentViewModel, bar, coupon)
        }
    }
}
