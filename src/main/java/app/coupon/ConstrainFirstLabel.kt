package app.coupon

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

/**
 * Applies the same four anchor calls, in the same order, as ConstrainValueLabel.
 */
object ConstrainFirstLabel : Function1<f_2, Unit> {
    override fun invoke(cs: f_2) {
        val nameRef = cs.c
        b_2.e0(cs.e, nameRef.c)
        y_2.I0(cs.d, nameRef.b)
        y_2.I0(cs.f, nameRef.d)
        b_2.e0(cs.g, nameRef.e)
    }
}
