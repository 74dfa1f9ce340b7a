/*
 * Reacts to a finished coupon-code check task by updating Compose state shared with the plan
 * screen. A failed task or empty result marks the code invalid and clears the coupon. Otherwise
 * the typed code becomes the coupon and the result text becomes the deal text, with a coupon
 * lookup only when the view model reports a promo prefix.
 */
package app.payment2

import androidx.compose.runtime.MutableState
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class CouponCodeContinuation(
    val dealText: MutableState<String>,
    val coupon: MutableState<String>,
    val codeValue: MutableState<String>,
    val codeIsValid: MutableState<Boolean>,
    val codeIsInvalid: MutableState<Boolean>,
    val viewModel: ChoosePlanViewModel
    ) : Continuation<String, Unit> {

    override fun then(it: Task<String>) {
        // Default message, replaced by the task result on success.
        dealText.value  = "Sorry! That's not a valid code, try again."
        Log.e("JMG", "it.isSuccessful: " + it.isSuccessful + " it.result: " + (if (it.isSuccessful) it.result else null))
        if (!it.isSuccessful || it.result == "") {
            codeIsValid.value = false
            codeIsInvalid.value = true
            coupon.value = ""
        }
        else {
            coupon.value = codeValue.value
            dealText.value = it.result
            codeIsValid.value = true
            codeIsInvalid.value = false

            if (viewModel.hasPromoPrefix(coupon.value)) {
                viewModel.lookupCoupon(coupon.value)
            }
        }

        viewModel.isPaymentInProgress.value = false
    }

}
