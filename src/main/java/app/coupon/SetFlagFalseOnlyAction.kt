/*
 * Clears the shared flag to false, whatever its current value.
 */
package app.coupon

import androidx.compose.runtime.MutableState

internal class SetFlagFalseOnlyAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        flag.value = false
    }
}
