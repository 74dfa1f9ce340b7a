/*
 * Builds the app's two font families from bundled resources, plus the body typography that the
 * theme applies. Each family maps weight and style to one file, so Bold or Light text picks that
 * file, and the italic file is reached only through FontStyle.Italic.
 */
package ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.beldato.beldato.R

object AppFonts {
    private val light = FontWeight.Light
    private val bold = FontWeight.Bold
    /**
     * Holds FontWeight.Normal, so it is only a weight; italic glyphs come from FontStyle.Italic on
     * the font entry.
     */
    private val italic = FontWeight.Normal

    /**
     * Entries run regular, bold, light and italic. Only the italic entry gives a style.
     */
    val robotoCondensed = FontFamily(
        listOf(
            *arrayOf<Font>(
                Font(
                    R.font.roboto_condensed_regular,
                ),
                Font(
                    R.font.roboto_condensed_bold,
                    bold,
                ),
                Font(
                    R.font.roboto_condensed_light,
                    light,
                ),
                Font(
                    R.font.roboto_condensed_italic,
                    italic,
                    FontStyle.Italic,
                ),
            ),
        ),
    )
    /**
     * Uses the same four slots as robotoCondensed, with the oblique file filling the italic slot.
     */
    val helvetica = FontFamily(
        listOf(
            *arrayOf<Font>(
                Font(
                    R.font.helvetica,
                ),
                Font(
                    R.font.helvetica_bold,
                    bold,
                ),
                Font(
                    R.font.helvetica_light_587ebe5a59211,
                    light,
                ),
                Font(
                    R.font.helvetica_oblique,
                    italic,
                    FontStyle.Italic,
                ),
            ),
        ),
    )
    /**
     * Other names for the two families; `bodyStyle` uses `robotoCondensed`.
     */
    @get:JvmName("robotoCondensedFamily")
    val RobotoCondensed get() = robotoCondensed
    /**
     * The JVM names keep these getters from clashing with getHelvetica and getRobotoCondensed,
     * which the lowercase properties already generate.
     */
    @get:JvmName("helveticaFamily")
    val Helvetica get() = helvetica
    // The body font, as the screens name it.
    val fontFamily get() = robotoCondensed
    /**
     * Like fontFamily, these return the same robotoCondensed instance, so every body-font name
     * stays in step.
     */
    val BodyFont get() = robotoCondensed
    val main get() = robotoCondensed
    val applicationFont get() = robotoCondensed

    /**
     * fontWeight = italic gives Normal weight and no fontStyle, so this text resolves to the
     * upright regular file and not the italic one.
     */
    private val bodyStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = italic,
        fontFamily = robotoCondensed,
    )

    /**
     * Only body1 is set, so the other Typography styles keep Material's defaults.
     */
    val DefaultTextStyle = Typography(
        body1 = bodyStyle,
    )
    // The result rows' font.
    val family get() = robotoCondensed
}
