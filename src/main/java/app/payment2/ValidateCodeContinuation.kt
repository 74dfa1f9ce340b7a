/*
 * Handles the result of a code-validation task and updates the screen's shared states. A
 * successful, non-empty result commits the pending code and shows the result text in the error
 * message field. It then asks the repository to check the coupon and sets the existing flag or the
 * new flag, depending on isValidCoupon. Any other result clears both flags and the code and marks
 * the attempt as failed. The loading flag is cleared last in both cases.
 */
package app.payment2

import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class ValidateCodeContinuation(
    private val logTag: String,
    private val errorMessage: MutableState<String>,
    private val codeState: MutableState<String>,
    private val pendingCodeState: MutableState<String>,
    private val repository: SubscriptionViewModel,
    private val isExistingState: MutableState<Boolean>,
    private val isNewState: MutableState<Boolean>,
    private val hasFailedState: MutableState<Boolean>,
    private val isLoadingState: MutableState<Boolean>
) : Continuation<String, Unit> {

    override fun then(response: Task<String>) {
        Log.e(logTag, "res = ${if (response.isSuccessful) response.result else response.exception}, res = $response")
        // This is set first as the default message, and the success path then overwrites it with
        // the result text.
        errorMessage.value = "Sorry! That\'s not a valid code, try again."
        if (response.isSuccessful && response.result != "") {
            Log.e(logTag, "success")
            codeState.value = pendingCodeState.value
            errorMessage.value = response.result
            if (isValidCoupon(codeState.value, repository)) {
                repository.checkCoupon(codeState.value)
                isExistingState.value = true
            } else {
                repository.checkCoupon(codeState.value)
                isNewState.value = true
            }
            hasFailedState.value = false
        } else {
            Log.e(logTag, "fail")
            isExistingState.value = false
            isNewState.value = false
            hasFailedState.value = true
            codeState.value = ""
        }
        isLoadingState.value = false
    }
}
