/*
 * Sets isVisible to false and empties text in one call, closing and clearing together.
 */
package app.coupon

import androidx.compose.runtime.MutableState

class ResetFormState(
    private val isVisible: MutableState<Boolean>,
    private val text: MutableState<String>
): Function0<Unit> {
    override fun invoke() {
        isVisible.value = false
        text.value = ""
    }
}
