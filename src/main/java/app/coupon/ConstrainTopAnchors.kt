package app.coupon

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

object ConstrainTopAnchors : Function1<f_2, Unit> {
    /**
     * The same as the label variants, minus the b_2.e0 call on cs.e.
     */
    override fun invoke(cs: f_2) {
        val topRef = cs.c
        y_2.I0(cs.d,    topRef.b)
        y_2.I0(cs.f, topRef.d)
        b_2.e0(cs.g, topRef.e)
    }
}
