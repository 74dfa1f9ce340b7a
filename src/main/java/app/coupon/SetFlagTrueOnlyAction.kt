/*
 * Raises the shared flag to true; repeated calls leave it true.
 */
package app.coupon

import androidx.compose.runtime.MutableState

internal class SetFlagTrueOnlyAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        flag.value = true
    }
}
