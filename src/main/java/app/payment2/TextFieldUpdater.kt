/*
 * Value-change callback that writes each new string straight into the held state.
 */
package app.payment2

import androidx.compose.runtime.MutableState

internal class TextFieldUpdater(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        state.value = it
    }
}
