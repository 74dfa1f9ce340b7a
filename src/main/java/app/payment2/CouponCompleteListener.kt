/*
 * Handles the finished task of a coupon check. A successful, non-empty text result counts as
 * success: it stores a subtext message on the current navigation entry, logs an add_to_cart
 * analytics event with the shared bundle, clears the coupon field and navigates to lets_go_screen.
 * Every other outcome sets the error flag instead.
 */
package app.payment2

import app.navigation.putAll
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

class CouponCompleteListener<TResult>(private val tag: String, private val cart: NavController?,
                                      private val analytics: FirebaseAnalytics, private val bundle: Ref.ObjectRef<Bundle>,
                                      private val viewModel: ChoosePlanViewModel, private val couponText: MutableState<String>,
                                      private val errorState: MutableState<Boolean>):OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        Log.e(tag, "coupon it $task")
        if (task.isSuccessful) {
            // A null or empty result falls through to the error path below, the same as a failed
            // task.
            if ((task.result as CharSequence?)?.isNotEmpty() == true)
            {
                val subtextBundle = bundleOf(
                    Pair("subtext", "You’ve unlocked the TapCard Annual App Subscription giving you access to beer deals across the country!")
                )
                // This is written before navigate, so it lands on the entry being left; a null
                // cart skips both the write and the navigation.
                cart?.currentBackStackEntry?.savedStateHandle?.putAll(subtextBundle)
                analytics.logEvent("add_to_cart", bundle.element)
                // isCouponValid ends up false on the success path as well as the error path.
                viewModel.isCouponValid.value = false
                couponText.value = ""
                cart?.navigate("lets_go_screen")
                return
            }
        }
        // Any failure, and an empty result, raise the error flag and clear isCouponValid.
        errorState.value = true

        viewModel.isCouponValid.value = false

    }

}
