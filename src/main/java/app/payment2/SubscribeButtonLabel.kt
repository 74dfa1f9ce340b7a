/*
 * Picks the subscribe button's label from the promo code flags and the subscription state. It
 * reads the user profile through the nullable payment view model and draws the first matching text
 * in white.
 */
package app.payment2

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.SubscriptionDetails
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color

class SubscribeButtonLabel(private val viewModel: PaymentViewModel?, private val freeYearCode: MutableState<Boolean>,
                           private val dealCode: MutableState<Boolean>,
                           private val subscriptionViewModel: SubscriptionViewModel,) {
    @Composable
    operator fun invoke(it: RowScope) {
        val ui = viewModel?.userProfile()?.value
        val subscription: SubscriptionDetails? = ui?.subscription

        Log.e("TAG", "SubscriptionStatusScreen: " + subscription)

        // Branch order sets priority: the free-year flag beats the deal flag, and both beat
        // every subscription-state label.
        Text(text = when {
            freeYearCode.value -> {
                "Activate Free Year"
            }
            dealCode.value -> {
                "REDEEM DEAL"
            }
            // An active subscription that is not cancelled offers cancellation, while an active
            // but cancelled one falls through to the next checks.
            subscriptionViewModel.subscriptionState().isActive().value && !subscriptionViewModel.subscriptionState().isCancelled.value -> "Cancel Subscription"
            subscriptionViewModel.hasActiveSubscription() -> "START SUBSCRIPTION"
            // A null profile or subscription gives a null status, which does not equal the empty
            // string, so that case falls to Resubscribe.
            ui?.subscription?.status == "" -> "Subscribe"
            else -> "Resubscribe"
        }, color = Color.White)
    }
}
