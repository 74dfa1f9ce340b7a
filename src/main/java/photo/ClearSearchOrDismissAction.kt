/*
 * Performs one step per call in fixed priority: empty the search text if set, otherwise lower the
 * flag, otherwise pop back through the optional controller.
 */
package photo

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class ClearSearchOrDismissAction(val textState: MutableState<String>, val flagState: MutableState<Boolean>, val dismissCallback: NavController?) : () -> Unit {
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
