package app.account

import h1.i1_2

/** Closes the failed-login dialog. */
class LoginDialogDismissAction(
    private val openDialog: i1_2<Boolean>
) : () -> Unit {
    /**
     * Only the visibility flag changes, so the last dialog text stays set.
     */
    override fun invoke() {
        openDialog.value = false
    }
}
