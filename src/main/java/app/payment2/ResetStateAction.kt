/*
 * Hides whatever the visibility state controls by setting it to false.
 */
package app.payment2

import androidx.compose.runtime.MutableState

class ResetStateAction(
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
