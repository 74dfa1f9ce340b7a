package ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Only the first three colours are given; the remaining colour slots keep their defaults.
 */
val ActiveColors = darkColors(
    Palette.Primary,
    Palette.Background,
    Palette.Outline,
)

val InactiveColors = lightColors(
    Palette.OnPrimary,
    Palette.Background,
    Palette.Outline,
)

/**
 * Defaults to `isSystemInDarkTheme()`. True selects the dark scheme and false the light one.
 */
@Composable
fun Surface(
    enabled: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Typography and shapes are the same for both colour schemes.
    MaterialTheme(
        if (enabled) {
            ActiveColors
        } else {
            InactiveColors
        },
        AppFonts.DefaultTextStyle,
        DefaultPadding,
        content,
    )
}
