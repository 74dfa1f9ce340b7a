/*
 * Inverts the flag's current value on each call, whichever Boolean is passed in.
 */
package app.coupon

import androidx.compose.runtime.MutableState

class ToggleBooleanState(
    private val flag: MutableState<Boolean>
): Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        flag.value = !flag.value
    }
}
