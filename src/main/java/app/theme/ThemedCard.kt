package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * A composable that provides themed card styling and content.
 *
 * This object encapsulates the default card styling and provides a `card` composable
 * that applies this styling.
 */
object ThemedCard {
    /**
     * Built once, on first use of ThemedCard, and shared by every card.
     */
    val cardStyle = lightColors(
        ColorPalette.goldAccent,
        background = ColorPalette.dimGray
    )

    /**
     * Wraps content in MaterialTheme with cardStyle, the default text style and the default
     * padding.
     */
    @Composable
    fun card(enabled: Boolean =isSystemInDarkTheme(),
             content: @Composable () -> Unit) =
        MaterialTheme(cardStyle, TextDefaults.defaultTextStyle, PaddingDefaults.defaultPadding, content)
}
