package app.payment2

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import h1.i1_2

/**
 * Continuation that resolves async verification state updates.
 */
internal class ZipCodeVerifyCallback(
    private val errorMessage: i1_2<String>,
    private val couponState: i1_2<String>,
    private val inputState: i1_2<String>,
    private val loadingState: i1_2<Boolean>,
    private val viewModel: SubscriptionViewModel,
    private val validState: i1_2<Boolean>,
    private val invalidState: i1_2<Boolean>,
    private val processingState: i1_2<Boolean>,
) : Continuation<String, Unit> {
    /**
     * Consumes verification results and updates the relevant state holders.
     */
    override fun then(task: Task<String>) {
        // The error text is set before the result is checked, so a failed or empty result keeps
        // this message.
        var triesError = "Sorry! That's not a valid code, try again."
        errorMessage.value = triesError
        // An empty result counts as failure, just like an unsuccessful task; the result is read
        // only after success is confirmed.
        if (task.isSuccessful && task.result != "") {
            couponState.value = inputState.value
            errorMessage.value = task.result
            loadingState.value = false
            // checkCoupon runs in both branches; only which flag is raised differs.
            if (isValidCode(couponState.value, viewModel)) {
                viewModel.checkCoupon(couponState.value)
                validState.value = true
            } else {
                viewModel.checkCoupon(couponState.value)
                invalidState.value = true
            }
        } else {
            validState.value = false
            invalidState.value = false
            loadingState.value = true
            couponState.value = ""
        }
        // Cleared on every path, success or failure.
        processingState.value = false
    }
}
