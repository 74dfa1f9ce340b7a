/*
 * Sets flagTrue, then clears flagFalse; if both are one state, it ends false.
 */
package app.coupon

import androidx.compose.runtime.MutableState

internal class SetFlagsTrueFalseAction(
    private val flagTrue: MutableState<Boolean>,
    private val flagFalse: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        flagTrue.value = true
        flagFalse.value = false
    }
}
