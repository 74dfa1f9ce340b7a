/*
 * Sets the wrapped Boolean state to true whenever it is invoked.
 */
package app.payment2

import androidx.compose.runtime.MutableState

class SetTrueAltAction(private val mutableState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        mutableState.value = true
    }
}
