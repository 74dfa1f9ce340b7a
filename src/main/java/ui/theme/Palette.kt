package ui.theme

import androidx.activity.n_2

/**
 * Each value is a 32-bit ARGB literal with full alpha.
 */
object Palette {
    val Primary = n_2.g(0xFFBB86FC)
    val OnPrimary = n_2.g(0xFF6200EE)

    val Background = n_2.g(0xFF3700B3)
    val Outline = n_2.g(0xFF03DAC5)
}
