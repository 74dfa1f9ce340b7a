/*
 * Callback that sets the given Boolean state a to false.
 */
package app.payment2

import androidx.compose.runtime.MutableState

class ResetFlagAction(private val a: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        a.value = false
    }
}
