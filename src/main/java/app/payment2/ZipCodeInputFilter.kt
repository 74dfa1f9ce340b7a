/*
 * Chooses on each call between a masked and a plain rendering of the code text.
 */
package app.payment2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Visual transformation that formats the code input.
 */
internal class ZipCodeInputFilter(
    private val formatCodeState: MutableState<Boolean>,
    private val codeState: MutableState<String>,
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Masking needs formatCodeState to be false and more than 10 characters, so 11 characters
        // are masked and 10 stay plain. A true flag always gives plain, and in the masked branch
        // the flag passed on is always false.
        return if (!formatCodeState.value && text.length > 10) {
            maskedCodeText(text, formatCodeState.value, codeState)
        } else {
            plainCodeText(text, codeState)
        }
    }
}
