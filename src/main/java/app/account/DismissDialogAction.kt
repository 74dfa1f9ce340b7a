/*
 * Closes a dialog by setting its shared open flag to false.
 */
package app.account

import androidx.compose.runtime.MutableState

class DismissDialogAction(private val openDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
