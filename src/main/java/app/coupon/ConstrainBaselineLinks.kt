package app.coupon

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2
import l3.g
import l3.q_2
import l3.t_2

class ConstrainBaselineLinks(
    private val ref: g
) : Function1<f_2, Unit> {
    /**
     * Unlike ConstrainStartToEnd, this applies t_2(q_2.a) through both cs.a and cs.b and adds
     * cs.g.
     */
    override fun invoke(cs: f_2) {
        val target = ref
        b_2.e0(cs.e, target.e)

        val parent = cs.c
        y_2.I0(cs.d, parent.b)
        y_2.I0(cs.f, parent.d)
        b_2.e0(cs.g, parent.e)
        cs.a(t_2(q_2.a))
        cs.b(t_2(q_2.a))
    }

}
