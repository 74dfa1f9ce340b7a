/*
 * Hides a dialog by setting its visibility state to false when invoked.
 */
package app.payment2

import androidx.compose.runtime.MutableState

class DialogDismissAction(private val dialogState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        dialogState.value = false
    }
}
