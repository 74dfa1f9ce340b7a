/*
 * Wraps, as a no-argument function, setting the given Boolean state back to false.
 */
package app.payment2

import androidx.compose.runtime.MutableState

class ResetFlagAction(private val dismissedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dismissedState.value = false
    }
}
