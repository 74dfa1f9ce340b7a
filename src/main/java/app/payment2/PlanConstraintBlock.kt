package app.payment2

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

/**
 * Same links as ConstraintBlock plus f to c.d, applied in this order.
 */
object PlanConstraintBlock : Function1<f_2, Unit> {

    override fun invoke(constraints: f_2) {
        b_2.e0(
            constraints.e,
            constraints.c.c
        )
        b_2.e0(
            constraints.g,
            constraints.c.e
        )
        y_2.I0(
            constraints.d,
            constraints.c.b
        )
        y_2.I0(
            constraints.f,
            constraints.c.d
        )
    }

}
