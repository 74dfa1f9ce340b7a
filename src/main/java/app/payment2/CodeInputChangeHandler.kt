/*
 * Stores each edited code string into the shared state unchanged, with no length or character
 * filtering.
 */
package app.payment2

import androidx.compose.runtime.MutableState

class CodeInputChangeHandler(
    private val codeState: MutableState<String>
) : Function1<String, Unit> {

    override fun invoke(code: String) {
        codeState.value = code
    }
}
