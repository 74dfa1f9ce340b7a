/*
 * Callable that hides a tri-state visibility flag by resetting it to null.
 */
package photo

import androidx.compose.runtime.MutableState

class ClearErrorAction(
    val visible: MutableState<Boolean?>
) : Function0<Unit> {
    override fun invoke() {
        visible.value = null
    }
}
