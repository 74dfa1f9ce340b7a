package ui.theme

import androidx.activity.n_2
import arrays.ArrayUtils
import com.beldato.beldato.R
import fonts.ColorDefaults
import fonts.FontEntry
import fonts.FontList
import kotlin.jvm.internal.k_2
import material.TypeScale
import text.TextSpec

object AppFonts {
    /**
     * `italic` holds `ColorDefaults.regular`. It is used both for the oblique and italic entries
     * and for `bodyStyle`.
     */
    private val light = ColorDefaults.light
    private val bold = ColorDefaults.bold
    private val italic = ColorDefaults.regular

    /**
     * Entries run regular (null), bold, light and italic. Only the italic entry passes 1 as its
     * third argument and 8 as its fourth.
     */
    private val robotoCondensed = FontList(
        ArrayUtils.asList(
            arrayOf<FontEntry>(
                n_2.m(
                    R.font.roboto_condensed_regular,
                    null,
                    0,
                    14,
                ),
                n_2.m(
                    R.font.roboto_condensed_bold,
                    bold,
                    0,
                    12,
                ),
                n_2.m(
                    R.font.roboto_condensed_light,
                    light,
                    0,
                    12,
                ),
                n_2.m(
                    R.font.roboto_condensed_italic,
                    italic,
                    1,
                    8,
                ),
            ),
        ),
    )
    /**
     * Same entry order and arguments as `robotoCondensed`, so the two lists can be swapped one for
     * one.
     */
    private val helvetica = FontList(
        ArrayUtils.asList(
            arrayOf<FontEntry>(
                n_2.m(
                    R.font.helvetica,
                    null,
                    0,
                    14,
                ),
                n_2.m(
                    R.font.helvetica_bold,
                    bold,
                    0,
                    12,
                ),
                n_2.m(
                    R.font.helvetica_light_587ebe5a59211,
                    light,
                    0,
                    12,
                ),
                n_2.m(
                    R.font.helvetica_oblique,
                    italic,
                    1,
                    8,
                ),
            ),
        ),
    )
    /**
     * Read-only access to the private lists. `bodyStyle` uses `robotoCondensed`, so these getters
     * are the only way to reach `helvetica`.
     */
    val RobotoCondensed get() = robotoCondensed
    val Helvetica get() = helvetica

    private val bodyStyle = TextSpec(
        0L,
        k_2.A(16),
        italic,
        null,
        robotoCondensed,
        0L,
        null,
        null,
        0L,
        262105,
    )

    /**
     * `Surface` passes this to `ThemeProvider`, so every themed screen starts from `bodyStyle`.
     */
    val DefaultTextStyle = TypeScale(
        bodyStyle,
        15871,
    )
}
