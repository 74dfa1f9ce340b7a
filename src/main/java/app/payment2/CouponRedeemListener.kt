/*
 * Handles the end of a coupon redemption task whose result should be text. A successful, non-empty
 * result writes a fixed subtext into the current back stack entry's saved state and logs an
 * add-to-cart event with the shared purchase bundle. It then clears loading and the message and
 * navigates to lets_go_screen. Any other outcome sets the error flag and clears loading.
 */
package app.payment2

import app.navigation.putAll
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.navigation.NavController
import kotlin.jvm.internal.Ref

class CouponRedeemListener<TResult>(
    private val logTag: String,
    private val cart: NavController?,
    private val analytics: FirebaseAnalytics,
    private val purchaseBundle: Ref.ObjectRef<Bundle>,
    private val viewModel: ChoosePlanViewModel,
    private val message: MutableState<String>,
    private val error: MutableState<Boolean>
) : OnCompleteListener<TResult> {
    override fun onComplete(it: Task<TResult>) {
        Log.e(logTag, "coupon it $it")
        // isSuccessful is tested first, so result is read only from a succeeded task; the result
        // must be a CharSequence or null.
        if (it.isSuccessful && !(it.result as CharSequence?).isNullOrEmpty()) {

            val bundle = bundleOf(
                "subtext" to "You’ve unlocked the Taproom Club Annual App Subscription giving you access to beer deals across the country!"
            )
            // Written before the navigate call below, so it lands on the entry that is current
            // now, not on the destination's; nothing is written when cart is null.
            cart?.currentBackStackEntry?.savedStateHandle?.putAll(bundle)

            analytics.logEvent(
                FirebaseAnalytics.Event.ADD_TO_CART,
                purchaseBundle.element
            )

            viewModel.isLoading.value = false
            message.value = ""

            cart?.navigate("lets_go_screen")

            // Returns early because loading was already cleared on this path.
            return
        } else {

            // Any failure, and an empty result, raise error and stop loading; message is left
            // unchanged.
            error.value = true
        }

        viewModel.isLoading.value = false
    }
}
