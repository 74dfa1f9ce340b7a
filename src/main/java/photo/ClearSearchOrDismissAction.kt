package photo

import androidx.compose.runtime.MutableState
import g5.k_2

/**
 * Clears the text first, then resets the flag, and dismisses only when both are already clear.
 */
class ClearSearchOrDismissAction(val textState: MutableState<String>, val flagState: MutableState<Boolean>, val dismissCallback: k_2?) : () -> Unit {
    override fun invoke() {
        if (textState.value != "") {
            textState.value = ""
        } else if (flagState.value) {
            flagState.value = false
        } else {
            dismissCallback?.l();
        }
    }
}
