/*
 * Handles the Done key on the promo code field. It first turns loading on and hides the keyboard.
 * If pendingCode holds any text, it validates code through validateCouponOnly and passes every
 * message and flag state to ValidateCodeContinuation. With no pending text it turns loading off
 * again.
 */
package app.payment2

import android.util.Log
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

class PromoCodeDoneAction(private val loading: MutableState<Boolean>,
                          private val keyboard: SoftwareKeyboardController?,
                          private val pendingCode: MutableState<String>,
                          private val subscriptionViewModel: SubscriptionViewModel,
                          private val code: MutableState<String>,
                          private val codeMessage: MutableState<String>,
                          private val checkedCode: MutableState<String>,
                          private val freeYearCode: MutableState<Boolean>,
                          private val dealCode: MutableState<Boolean>,
                          private val codeFailed: MutableState<Boolean>,) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(it: KeyboardActionScope) {
        Log.e("SubscriptionStatusScreen", "Done")
        // Loading is set before the branch, so each path has to turn it off again: the
        // continuation on one path, the else branch on the other.
        loading.value = true
        keyboard?.hide()

        // For example, a pendingCode of "ABC" has length 3 and triggers validation, while an empty
        // one goes straight to the else branch.
        if (pendingCode.value.length > 0) {
            Log.e("SubscriptionStatusScreen", "> 0")
            // ValidateCodeContinuation applies the result and also receives the loader, so it owns
            // clearing it.
            subscriptionViewModel.validateCouponOnly(code.value)
                .continueWith(
                    ValidateCodeContinuation(
                        logTag = "SubscriptionStatusScreen",
                        errorMessage = codeMessage,
                        codeState = checkedCode,
                        pendingCodeState = pendingCode,
                        repository = subscriptionViewModel,
                        isExistingState = freeYearCode,
                        isNewState = dealCode,
                        hasFailedState = codeFailed,
                        isLoadingState = loading
                    )
                )
        } else {
            // Nothing was sent, so loading is turned off here rather than by the continuation.
            loading.value = false
        }
    }
}
