/*
 * Makes the same flag changes SubmitAction makes first: loading off and visibility on, but without
 * starting any request.
 */
package app.payment2

import androidx.compose.runtime.MutableState

class ToggleStateAction(
    private val loadingState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        loadingState.value = false
        visibleState.value = true
    }
}
