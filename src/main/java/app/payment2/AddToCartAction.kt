/*
 * Click handler that clears the loading flag, passes the chosen plan and coupon to the payment
 * screen through the current back-stack entry's saved state, navigates there and logs an analytics
 * event.
 */
package app.payment2

import app.navigation.putAll
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.google.firebase.analytics.FirebaseAnalytics
import app.model.Plan

class AddToCartAction(
    private val loadingState: MutableState<Boolean>,
    private val planState: MutableState<Plan>,
    private val couponState: MutableState<String>,
    private val cart: NavController?,
    private val analytics: FirebaseAnalytics,
    private val bundleRef: kotlin.jvm.internal.Ref.ObjectRef<Bundle>
) : () -> Unit {
    override fun invoke() {
        loadingState.value = false
        val data = bundleOf(
            "plan" to planState.value,
            "coupon" to couponState.value,
        )
        // The data goes on the entry being left, before navigate runs; a null controller skips
        // both steps, but the event is still logged.
        cart?.currentBackStackEntry?.savedStateHandle?.putAll(data)
        cart?.navigate("payment_screen")

        analytics.logEvent("add_to_cart", bundleRef.element)
    }
}
