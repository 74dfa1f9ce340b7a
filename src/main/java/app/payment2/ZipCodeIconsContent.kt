/*
 * Shows zero, one or two status icons for the input, chosen on each run by two independent flags.
 */
package app.payment2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icon.FaIcon
import app.icon.IconStyle
import app.theme.ColorPalette

/**
 * Slot builder that renders verification status icons for the input.
 */
internal class ZipCodeIconsContent(
    private val validState: MutableState<Boolean>,
    private val invalidState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
            // The two checks are separate, so when both flags are true both icons appear, the
            // success one first; when both are false nothing is drawn.
            if (validState.value) {
                FaIcon(IconStyle.Solid(0xf058), Modifier, 16.dp, ColorPalette.successColor)
            }
            if (invalidState.value) {
                FaIcon(IconStyle.Solid(0xf057), Modifier, 16.dp, ColorPalette.errorColor)
            }
    }
}
