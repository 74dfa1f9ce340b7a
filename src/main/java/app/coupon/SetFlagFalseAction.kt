/*
 * Sets the captured flag to false on each call, whatever its current value.
 */
package app.coupon

import androidx.compose.runtime.MutableState

class SetFlagFalseAction(
    private val flag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        flag.value = false
    }
}
