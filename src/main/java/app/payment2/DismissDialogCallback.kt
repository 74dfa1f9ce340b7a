/*
 * Callback that sets visibleState to false each time it is invoked.
 */
package app.payment2

import androidx.compose.runtime.MutableState

internal class DismissDialogCallback(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
