/*
 * Wraps a Material Button so that it uses the gold accent background and a bold black condensed
 * label. The click lambda is passed through unchanged.
 */
package app.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.ColorPalette
import ui.theme.AppFonts

/**
 * The app's full-width primary button: gold background, black bold label.
 */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier.fillMaxWidth(), text: String, onClick: () -> Unit) {
    // Only the default modifier fills the width. A caller who passes any modifier replaces that
    // default, so fillMaxWidth must be included again to keep full width.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.goldAccent)
    ) {
        // The colour is set in the label's TextStyle, and Text uses a style colour ahead of the
        // button's content colour, so the label stays black.
        Text(
            text = text,
            style = TextStyle(
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.RobotoCondensed
            )
        )
    }
}
