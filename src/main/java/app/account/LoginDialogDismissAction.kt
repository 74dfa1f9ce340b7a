/*
 * Implements () -> Unit, so an instance can be passed wherever a no-argument callback is expected.
 */
package app.account

import androidx.compose.runtime.MutableState

/** Closes the failed-login dialog. */
class LoginDialogDismissAction(
    private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
