/*
 * Stores input of up to five characters in the state and discards anything longer.
 */
package app.payment2

import androidx.compose.runtime.MutableState

class Last4InputHandler(
    private val valueState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (value.length <= 5) {
            valueState.value = value
        }
    }
}
