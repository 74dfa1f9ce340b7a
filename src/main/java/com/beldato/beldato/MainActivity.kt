package com.beldato.beldato

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import app.payment.PaymentScreen
import app.payment2.PaymentViewModel
import app.callbacks.TaggedCallback
import io.branch.referral.Branch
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

    // Branch reads the link the activity was started with; its "coupon" and "bar" reach
    // TaggedCallback.onInitFinished, which sets the states above.
    override fun onStart() {
        super.onStart()
        Branch.sessionBuilder(this).withCallback(TaggedCallback(0, this)).withData(intent?.data).init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        Branch.sessionBuilder(this).withCallback(TaggedCallback(0, this)).reInit()
    }
}
