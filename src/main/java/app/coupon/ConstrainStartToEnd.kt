package app.coupon

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2
import l3.g
import l3.q_2
import l3.t_2

/**
 * Unlike the label variants, the first anchor comes from iconRef rather than cs.c.
 */
class ConstrainStartToEnd(
    private val iconRef: g
) : Function1<f_2, Unit> {
    override fun invoke(cs: f_2) {
        b_2.e0(cs.e, iconRef.e)
        val parent = cs.c
        val top  = parent.b
        y_2.I0(cs.d, top)
        y_2.I0(cs.f, parent.d)
        cs.b(t_2(q_2.a))
    }
}
