/*
 * Each call undoes one level: it clears non-empty text, else clears the flag, else navigates up,
 * and a null controller makes that last step do nothing.
 */
package photo

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class ClearOrDismissAction(val textState: MutableState<String>, val flagState: MutableState<Boolean>, val dismissCallback: NavController?) : () -> Unit {
    override fun invoke() {
        if (textState.value != "") {
            textState.value = ""
        } else if (flagState.value) {
            flagState.value = false
        } else {
            dismissCallback?.navigateUp();
        }
    }
}
