package app.theme

import android.graphics.Color

import androidx.activity.n_2

/**
 * Color constants used by the app's theme.
 */
object ColorPalette {
    val dimGray = n_2.h(0.23f, 0.23f, 0.23f, 1.0f)
    val lightGray = n_2.h(0.89f, 0.89f, 0.89f, 1.0f)
    val goldAccent = n_2.h(0.82f, 0.69f, 0.31f, 1.0f)
    val nearBlack = n_2.g(0xFF292929)
    val darkGray = n_2.g(0xFF676767)
    val deepGray = n_2.g(0xFF3B3B3B)
    val ashGray = n_2.g(0xFF9A9A9A)

    val offWhite = n_2.h(0.97f, 0.97f, 0.97f, 1.0f)
    val slateGray = n_2.g(0xFF4A4A4A)
    /**
     * Same RGB as offWhite, at alpha 0.7.
     */
    val offWhiteTranslucent = n_2.h(0.97f, 0.97f, 0.97f, 0.7f)
    /**
     * Color.parseColor throws IllegalArgumentException on an unparseable string, so a bad literal
     * here fails the first access to ColorPalette.
     */
    val paper = n_2.f(Color.parseColor("#F8F8F8"))
    val white = n_2.f(Color.parseColor("#FFFFFF"))
    val black = n_2.f(Color.parseColor("#000000"))
    val silver = n_2.f(Color.parseColor("#C0C0C0"))
    val gray = n_2.f(Color.parseColor("#909192"))
    val green = n_2.f(Color.parseColor("#62BF00"))
    val mediumGray = n_2.f(Color.parseColor("#9b9b9b"))
    val red = n_2.f(Color.parseColor("#E02020"))
    val blue = n_2.f(Color.parseColor("#0084FF"))
    /**
     * Same value as green.
     */
    val lime = n_2.f(Color.parseColor("#62BF00"))
    val disabledGray = n_2.f(Color.parseColor("#7F7F7F"))
    /**
     * ARGB int whose alpha byte is 0x33, i.e. 51/255 ≈ 20% opacity.
     */
    val overlay = n_2.f(0x33999999)
    val softGray = n_2.g(0xFF9E9E9E)
    val charcoal = n_2.f(Color.parseColor("#383838"))
}
