/*
 * Works exactly like SetFlagTrueAction: each call stores true in the captured flag.
 */
package app.coupon

import androidx.compose.runtime.MutableState

class SetFlagTrueAction2(
    private val flag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        flag.value = true
    }
}
