/*
 * Back action that navigates up and resets planPrice to 0.0. It then logs a remove_from_cart
 * analytics event that carries the zip, USD currency, the plan's per value as item_name and its
 * price.
 */
package app.payment2

import androidx.navigation.NavController
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import app.model.Plan

internal class RemoveFromCartTracker(private val navController: NavController?, private val paymentViewModel: PaymentViewModel?, private val plan: Plan?, private val analytics: FirebaseAnalytics) : () -> Unit {
    override fun invoke() {
        navController?.navigateUp()
        paymentViewModel?.planPrice?.value = 0.0
        // A null view model, profile or plan yields null entries in the maps; the event is still
        // logged.
        val item = hashMapOf(
            Pair("item_name", plan?.per),
            Pair("zip", paymentViewModel?.userProfile?.value?.zip),
        )
        val paramsBundle = bundleOf(
            Pair("zip", paymentViewModel?.userProfile?.value?.zip),
            Pair("currency", "USD"),
            Pair("items", item),
            Pair("value", plan?.price),
        )
        analytics.logEvent("remove_from_cart", paramsBundle)
    }
}
