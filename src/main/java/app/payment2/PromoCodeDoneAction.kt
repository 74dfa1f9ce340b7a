package app.payment2

import android.util.Log
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

class PromoCodeDoneAction(private val a: MutableState<Boolean>,
                          private val b: SoftwareKeyboardController?,
                          private val c: MutableState<String>,
                          private val d: SubscriptionViewModel,
                          private val e: MutableState<String>,
                          private val f: MutableState<String>,
                          private val g: MutableState<String>,
                          private val h: MutableState<Boolean>,
                          private val i: MutableState<Boolean>,
                          private val j: MutableState<Boolean>,) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(it: KeyboardActionScope) {
        Log.e("SubscriptionStatusScreen", "Done")
        // The loader is raised first; every path below either hands it on or clears it.
        a.value = true
        b?.hide()

        // An empty promo field skips validation entirely and drops the loader at once.
        if (c.value.length > 0) {
            Log.e("SubscriptionStatusScreen", "> 0")
            // ValidateCodeContinuation applies the result and also receives loader a, so it owns
            // clearing it.
            d.validateCouponOnly(e.value)
                .continueWith(
                    ValidateCodeContinuation(
                        logTag = "SubscriptionStatusScreen",
                        errorMessage = f,
                        codeState = g,
                        pendingCodeState = c,
                        repository = d,
                        isExistingState = h,
                        isNewState = i,
                        hasFailedState = j,
                        isLoadingState = a
                    )
                )
        } else {
            a.value = false
        }
    }
}
