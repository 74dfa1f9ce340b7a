package app.payment2

import h1.i1_2
import t2.b_2
import z2.g0_2
import z2.h0_2

/**
 * Visual transformation that formats the code input.
 */
internal class ZipCodeInputFilter(
    private val formatCodeState: i1_2<Boolean>,
    private val codeState: i1_2<String>,
) : h0_2 {
    override fun filter(text: b_2): g0_2 {
        // Masking applies only while formatCodeState is false and the text is longer than 10
        // characters.
        return if (!formatCodeState.value && text.length > 10) {
            maskedCodeText(text, formatCodeState.value, codeState)
        } else {
            plainCodeText(text, codeState)
        }
    }
}
