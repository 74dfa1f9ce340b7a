/*
 * Sets the given boolean state to false on every call.
 */
package photo

import androidx.compose.runtime.MutableState

class ResetFlagAction(val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
