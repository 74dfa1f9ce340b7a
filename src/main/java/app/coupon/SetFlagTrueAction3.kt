/*
 * Sets the shared flag to true each time it is invoked.
 */
package app.coupon

import androidx.compose.runtime.MutableState

internal class SetFlagTrueAction3(
    private val flag: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        flag.value = true
    }
}
