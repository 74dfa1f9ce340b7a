package app.payment2

import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import h1.i1_2

class CouponCodeContinuation(
    val dealText: i1_2<String>,
    val coupon: i1_2<String>,
    val codeValue: i1_2<String>,
    val codeIsValid: i1_2<Boolean>,
    val codeIsInvalid: i1_2<Boolean>,
    val viewModel: ChoosePlanViewModel
    ) : Continuation<String, Unit> {

    override fun then(it: Task<String>) {
        // The failure text is set first, so it stays unless a non-empty result replaces it below.
        dealText.value  = "Sorry! That's not a valid code, try again."
        Log.e("JMG", "it.isSuccessful: " + it.isSuccessful + " it.result: " + (if (it.isSuccessful) it.result else null))
        // An empty result string is treated the same as a failed task.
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

        // Cleared on both branches so the progress state always ends.
        viewModel.isPaymentInProgress.value = false
    }

}
