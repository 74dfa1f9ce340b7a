package app.payment2

import app.theme.ColorPalette
import h1.i1_2

/**
 * Slot builder that renders verification status icons for the input.
 */
internal class ZipCodeIconsContent(
    private val validState: i1_2<Boolean>,
    private val invalidState: i1_2<Boolean>,
) : (h1.h_2, Int) -> Unit {
    override fun invoke(composer: h1.h_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            composer.t(-1607602462)
            // Each flag is checked on its own, so both icons appear if both flags are true.
            if (validState.value) {
                // Both icons share size 16 and the same modifier; only the icon and the color
                // differ.
                aa.a_2.a(
                    ke.d_2.f,
                    ke.d_2.L1(0.0f, 7, 1),
                    16,
                    ColorPalette.successColor,
                    composer,
                    3504,
                    0,
                )
            }
            composer.H()
            if (invalidState.value) {
                aa.a_2.a(
                    ke.d_2.l,
                    ke.d_2.L1(0.0f, 7, 1),
                    16,
                    ColorPalette.errorColor,
                    composer,
                    3504,
                    0,
                )
            }
        }
    }
}
