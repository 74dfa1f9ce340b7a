/*
 * Fixed ARGB colours that the dark and light schemes draw from.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

object Palette {
    val Primary = Color(0xFFBB86FC)
    val OnPrimary = Color(0xFF6200EE)

    val Background = Color(0xFF3700B3)
    val Outline = Color(0xFF03DAC5)
}
