/*
 * Sets the captured flag to true on each call, so repeated calls change nothing.
 */
package app.coupon

import androidx.compose.runtime.MutableState

class SetFlagTrueAction(
    private val flag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        flag.value = true
    }
}
