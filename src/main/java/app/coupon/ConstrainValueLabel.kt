package app.coupon

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

/**
 * Identical calls to ConstrainFirstLabel; change both together to keep the labels aligned.
 */
object ConstrainValueLabel : Function1<f_2, Unit> {
    override fun invoke(cs: f_2) {
        val valueRef = cs.c
        b_2.e0(cs.e, valueRef.c)
        y_2.I0(cs.d, valueRef.b)
        y_2.I0(cs.f, valueRef.d)
        b_2.e0(cs.g, valueRef.e)
    }
}
