/*
 * Defines a Material typography that overrides only body1, as 16 sp medium-weight RobotoCondensed;
 * other styles keep Material defaults.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TextDefaults{
    val defaultTextStyle=Typography( body1 = TextStyle(
        fontFamily = ui.theme.AppFonts.RobotoCondensed,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp))
}
