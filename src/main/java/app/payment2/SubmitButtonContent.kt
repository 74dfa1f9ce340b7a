package app.payment2

import android.content.Context
import com.beldato.beldato.R
import d1.s5_2
import h1.h_2
import v0.a1_2
import x1.q_2

/**
 * Button label lambda; the label comes from a string resource, so it follows the device locale.
 */
class SubmitButtonContent(private val context: Context) : Function3<a1_2, h_2, Int, Unit> {

    override fun invoke(buttonScope: a1_2, composer: h_2, changed: Int) {
        // Skips the text when recomposition can reuse the previous result.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.D()
        } else {
            // Unlike the dialog buttons, this text is styled with q_2.f.
            s5_2.b(
                context.getString(R.string.submit),
                null, q_2.f, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 384, 0, 131066
            )
        }
    }

}
