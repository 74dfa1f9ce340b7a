package app.payment2

import android.content.Context
import com.beldato.beldato.R
import ui.theme.AppFonts

internal class SubscribeButtonContent(private val context: Context) : (v0.a1_2, h1.h_2, Int) -> Unit {
    override fun invoke(scope: v0.a1_2, composer: h1.h_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.D()
        } else {
            // The label comes from R.string.subscribe, so it follows the device locale.
            d1.s5_2.b(context.getString(R.string.subscribe), null, x1.q_2.f, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                t2.x_2(0L, 0L, y2.x_2.h, null, AppFonts.RobotoCondensed, kotlin.jvm.internal.k_2.z(3.53), null, null, 0L, 261979),
                composer, 384, 0, 65530)
        }
    }
}
