package app.theme

import androidx.compose.runtime.Composable

import design.ThemeColorsFactory
import design.ThemeProvider

import graphics.StandardColors

import platform.BundleBuilder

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
    val cardStyle = ThemeColorsFactory.create(
        ColorPalette.goldAccent,
        StandardColors.primaryVariant,
        StandardColors.secondary,
        StandardColors.secondaryVariant,
        ColorPalette.dimGray
    )

    /**
     * Wraps content in ThemeProvider with cardStyle, the default text style and the default
     * padding.
     */
    @Composable
    fun card(enabled: Boolean =BundleBuilder.isEnabled(),
             content: @Composable () -> Unit) =
        ThemeProvider.provide(cardStyle, TextDefaults.defaultTextStyle, PaddingDefaults.defaultPadding, content)
}
