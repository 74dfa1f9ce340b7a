package app.theme

import android.graphics.Color.parseColor

import androidx.compose.ui.graphics.Color

/**
 * Color constants used by the app's theme.
 */
object ColorPalette {
    val dimGray = Color(0.23f, 0.23f, 0.23f, 1.0f)
    val lightGray = Color(0.89f, 0.89f, 0.89f, 1.0f)
    val goldAccent = Color(0.82f, 0.69f, 0.31f, 1.0f)
    val nearBlack = Color(0xFF292929)
    val darkGray = Color(0xFF676767)
    val deepGray = Color(0xFF3B3B3B)
    val ashGray = Color(0xFF9A9A9A)

    val offWhite = Color(0.97f, 0.97f, 0.97f, 1.0f)
    val slateGray = Color(0xFF4A4A4A)
    /**
     * Same RGB as offWhite, at alpha 0.7.
     */
    val offWhiteTranslucent = Color(0.97f, 0.97f, 0.97f, 0.7f)
    /**
     * Color.parseColor throws IllegalArgumentException on an unparseable string, so a bad literal
     * here fails the first access to ColorPalette.
     */
    val paper = Color(parseColor("#F8F8F8"))
    val white = Color(parseColor("#FFFFFF"))
    val black = Color(parseColor("#000000"))
    val silver = Color(parseColor("#C0C0C0"))
    val gray = Color(parseColor("#909192"))
    val green = Color(parseColor("#62BF00"))
    val mediumGray = Color(parseColor("#9b9b9b"))
    val red = Color(parseColor("#E02020"))
    val blue = Color(parseColor("#0084FF"))
    /**
     * Same value as green.
     */
    val lime = Color(parseColor("#62BF00"))
    val disabledGray = Color(parseColor("#7F7F7F"))
    /**
     * ARGB int whose alpha byte is 0x33, i.e. 51/255 ≈ 20% opacity.
     */
    val overlay = Color(0x33999999)
    val softGray = Color(0xFF9E9E9E)
    val charcoal = Color(parseColor("#383838"))

    // Colours the screens read under their own names.
    val Background = offWhite
    val Primary = goldAccent
    val LinkText = blue
    val surfaceColor = offWhite
    val accent = goldAccent
    // The search sheet's background and its field's.
    val screenBackground = offWhite
    val searchFieldBackground = white
    // The pass card reads these two as calls.
    fun silver() = silver
    fun accent() = accent

    // Colours the subscription and payment screens read under their own names.
    val buttonBackground = goldAccent
    @get:JvmName("getBackgroundColor")
    val background = offWhite
    val textPrimary = nearBlack
    val textSecondary = ashGray
    val secondaryText = ashGray
    val iconTint = nearBlack
    val successColor = green
    val errorColor = red
    // The line under a search result row.
    val divider = lightGray

    // Colours the navigation drawer reads under its own names.
    val skyBlue = Color(0xFF87CEEB)
    val socialIconBackground = white
    val footerBackground = Color.Transparent

    // A journey stop not yet redeemed, on the profile's journey cards.
    val pendingStopColor = ashGray
}

// Top-level colours the account screens import from this package.
val buttonBackground = ColorPalette.goldAccent
val mainBlue = ColorPalette.blue
val SeparatorColor = ColorPalette.gray

// The accent and icon colours the map screen and its bar rows read.
val AccentColor = ColorPalette.goldAccent
val IconTint = ColorPalette.goldAccent
