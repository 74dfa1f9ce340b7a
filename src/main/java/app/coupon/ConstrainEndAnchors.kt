package app.coupon

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

object ConstrainEndAnchors : Function1<f_2, Unit> {
    /**
     * The same four calls as the label variants, with the b_2.e0 pair first.
     */
    override fun invoke(cs: f_2) {
        val endRef = cs.c
        b_2.e0(cs.e, endRef.c)
        b_2.e0(cs.g,   endRef.e)
        y_2.I0(cs.d,    endRef.b)
        y_2.I0(cs.f, endRef.d)
    }
}
