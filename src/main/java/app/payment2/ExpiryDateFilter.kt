/*
 * Formats expiry input for display by putting a slash after the first two characters and mapping
 * cursor offsets to match.
 */
package app.payment2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

object ExpiryDateFilter : VisualTransformation {
    override fun filter(it: AnnotatedString): TransformedText {
        // Shows at most six characters; "1225" becomes "12/25", and a single digit gets no slash.
        val trimmed = if (it.text.length >= 6) it.text.substring(0..5) else it.text
        var out = ""
        for (i in trimmed.indices) {
            out += trimmed[i]
            if (i == 1) out += "/"
        }
        return TransformedText(AnnotatedString(out), DashOffsetMapping(trimmed.length, 1))
    }
}
