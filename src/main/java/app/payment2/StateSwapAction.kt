/*
 * Ends a spinner and raises a result flag in one call, setting the spinner state to false and the
 * result state to true.
 */
package app.payment2

import androidx.compose.runtime.MutableState

class StateSwapAction(
    private val spinnerState: MutableState<Boolean>,
    private val resultState: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        spinnerState.value = false
        resultState.value = true
    }
}
