package ui.theme

import androidx.compose.runtime.Composable
import common.BundleBuilder
import material.ColorSchemes
import material.ThemeProvider

/**
 * Only the first three colours are given; the remaining colour slots are passed as 0L.
 */
val ActiveColors = ColorSchemes.dark(
    Palette.Primary,
    Palette.Background,
    Palette.Outline,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    4088,
)

val InactiveColors = ColorSchemes.light(
    Palette.OnPrimary,
    Palette.Background,
    Palette.Outline,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    4088,
)

/**
 * Defaults to `BundleBuilder.isDarkTheme()`. True selects the dark scheme and false the light one.
 */
@Composable
fun Surface(
    enabled: Boolean = BundleBuilder.isDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Typography and shapes are the same for both colour schemes.
    ThemeProvider.provide(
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
