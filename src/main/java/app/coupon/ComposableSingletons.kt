/*
 * Shared composable lambdas: one that draws nothing and one that draws a black 16sp "Password"
 * label.
 */
package app.coupon

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/**
 * No-op @Composable lambda: () -> Unit.
 */
val emptyContent: @Composable () -> Unit = { }

val passwordContent: @Composable () -> Unit = {
    Text(text = "Password", style = TextStyle(color = ColorPalette.black, fontSize = 16.sp))
}
