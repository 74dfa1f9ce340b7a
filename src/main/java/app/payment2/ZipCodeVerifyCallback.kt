/*
 * Turns the result of an asynchronous code check into state. On a non-empty successful result it
 * stores the code and sets either the valid or the invalid flag; otherwise it clears both flags
 * and the code. The processing flag is lowered on either path.
 */
package app.payment2

import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * Continuation that resolves async verification state updates.
 */
internal class ZipCodeVerifyCallback(
    private val errorMessage: MutableState<String>,
    private val couponState: MutableState<String>,
    private val inputState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val viewModel: SubscriptionViewModel,
    private val validState: MutableState<Boolean>,
    private val invalidState: MutableState<Boolean>,
    private val processingState: MutableState<Boolean>,
) : Continuation<String, Unit> {
    /**
     * Consumes verification results and updates the relevant state holders.
     */
    override fun then(task: Task<String>) {
        // The default message is written first, so it stays in place whenever the task fails or
        // returns an empty string.
        var triesError = "Sorry! That's not a valid code, try again."
        errorMessage.value = triesError
        // Because of short-circuit evaluation, task.result is read only once the task is known to
        // be successful.
        if (task.isSuccessful && task.result != "") {
            couponState.value = inputState.value
            // The message becomes the returned text itself, replacing the default.
            errorMessage.value = task.result
            loadingState.value = false
            // Both branches send the code to checkCoupon. They differ only in which flag turns
            // true, and neither one clears the other flag.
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
            // On this path loadingState is set to true and couponState is emptied, whereas the
            // success path lowers loading.
            loadingState.value = true
            couponState.value = ""
        }
        processingState.value = false
    }
}
