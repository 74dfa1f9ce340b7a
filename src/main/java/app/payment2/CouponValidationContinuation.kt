/*
 * Turns a finished coupon check into UI state. A successful, non-empty String result marks the
 * entered code valid, copies it into coupon, shows the result as the deal text and may apply it
 * through the view model. An empty or failed result marks the code invalid and clears coupon.
 * Every outcome ends by clearing the payment-in-progress flag and firstCheck.
 */
package app.payment2

import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class CouponValidationContinuation(private val dealText: MutableState<String>,
                                   private val coupon: MutableState<String>,
                                   private val codeValue: MutableState<String>,
                                   private val codeIsValid: MutableState<Boolean>,
                                   private val codeIsInvalid: MutableState<Boolean>,
                                   private val viewModel: ChoosePlanViewModel,
                                   private val firstCheck: MutableState<Boolean>) : Continuation<String, Unit> {

    override fun then(task: Task<String>) {
        // The rejection text is set first and is overwritten only in the valid branch, so both
        // failure paths show it without setting it again.
        dealText.value = "Sorry! That's not a valid code, try again."
        var string: String? = null
        if (task.isSuccessful) {
            if (task.result != "") {
                coupon.value = codeValue.value
                string = task.result as String
                dealText.value = string
                codeIsValid.value = true
                codeIsInvalid.value = false
                // The coupon is applied only when shouldApplyCoupon agrees, even though it is
                // already marked valid.
                if (viewModel.shouldApplyCoupon(coupon.value)) {
                    viewModel.applyCoupon(coupon.value)
                }
            } else {
                codeIsValid.value = false
                codeIsInvalid.value = true
                coupon.value = ""
            }

        } else {
            codeIsValid.value = false
            codeIsInvalid.value = true
            coupon.value = ""
        }
        viewModel.isPaymentInProgress.value = false
        firstCheck.value = false
    }

}
