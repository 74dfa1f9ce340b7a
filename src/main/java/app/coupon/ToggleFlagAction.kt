/*
 * Flips the shared flag, so two calls restore its original value.
 */
package app.coupon

import androidx.compose.runtime.MutableState

internal class ToggleFlagAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        flag.value = !flag.value
    }
}
