/*
 * Closes the login error dialog when invoked, by setting the shared open-dialog state to false.
 */
package app.login

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class DismissDialogAction(
    private val openDialog: Ref.ObjectRef<MutableState<Boolean>>,
) : kotlin.Function0<kotlin.Unit> {
    override operator fun invoke() {
        openDialog.element.value = false
    }
}
