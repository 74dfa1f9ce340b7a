/*
 * Replaces the text state with each new string it receives, including an empty one.
 */
package app.coupon

import androidx.compose.runtime.MutableState

class StoreTextInput(
    private val text: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(newText: String) {
        text.value = newText
    }
}
