/*
 * Sets the shared flag to false each time it is invoked.
 */
package app.coupon

import androidx.compose.runtime.MutableState

internal class SetFlagFalseAction2(
    private val flag: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        flag.value = false
    }
}
