package app.payment2

import android.util.Log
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
                          private val j: MutableState<Boolean>,) : Function1<b1.r0_2, Unit> {
    override fun invoke(it: b1.r0_2) {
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
                        tag = "SubscriptionStatusScreen",
                        price = f,
                        mainPlanPrice = g,
                        promoCodeText = c,
                        viewModel = d,
                        freeYearActivated = h,
                        isValidCode = i,
                        promoCodeValidated = j,
                        loader = a
                    )
                )
        } else {
            a.value = false
        }
    }
}
