package app.payment2

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.SubscriptionDetails
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color

class SubscribeButtonLabel(private val viewModel: PaymentViewModel?, private val b: MutableState<Boolean>,
                           private val c: MutableState<Boolean>,
                           private val d: SubscriptionViewModel,) {
    @Composable
    operator fun invoke(it: RowScope) {
        val ui = viewModel?.userProfile()?.value
        val f: SubscriptionDetails? = ui?.subscription

        Log.e("TAG", "SubscriptionStatusScreen: " + f)

        // Branch order sets priority: the free-year flag b beats the deal flag c, and both beat
        // every subscription-state label.
        Text(text = when {
            b.value -> {
                "Activate Free Year"
            }
            c.value -> {
                "REDEEM DEAL"
            }
            d.subscriptionState().isActive().value && !d.subscriptionState().isCancelled.value -> "Cancel Subscription"
            d.hasActiveSubscription() -> "START SUBSCRIPTION"
            // An empty status gives Subscribe; a null ui, subscription or status falls through to
            // Resubscribe.
            ui?.subscription?.status == "" -> "Subscribe"
            else -> "Resubscribe"
        }, color = Color.White)
    }
}
