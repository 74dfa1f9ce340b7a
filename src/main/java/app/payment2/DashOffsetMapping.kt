package app.payment2

import androidx.compose.ui.text.input.OffsetMapping

/**
 * Cursor mapping for the card number and expiry transformations, which show the first `kept` characters
 * with a separator after each of the given original indices (e.g. 3, 7, 11 for 4111-1111-1111-1111).
 */
class DashOffsetMapping(private val kept: Int, private vararg val separatorAfter: Int) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        val shown = offset.coerceIn(0, kept)
        return shown + separatorAfter.count { it < shown }
    }

    override fun transformedToOriginal(offset: Int): Int =
        (0..kept).last { it == 0 || originalToTransformed(it) <= offset }
}
