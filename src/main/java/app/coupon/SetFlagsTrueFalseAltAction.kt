/*
 * Raises one flag and lowers the other, in the same order and with the same effect as
 * SetFlagsTrueFalseAction.
 */
package app.coupon

import androidx.compose.runtime.MutableState

internal class SetFlagsTrueFalseAltAction(
    private val flagTrue: MutableState<Boolean>,
    private val flagFalse: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        flagTrue.value = true
        flagFalse.value = false
    }
}
