package app.payment2

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

/**
 * Links e, d and g of params to c, b and e of params.c.
 */
object ConstraintBlock : Function1<f_2, Unit> {

    override fun invoke(params: f_2) {
        b_2.e0(
            params.e,
            params.c.c
        )
        y_2.I0(
            params.d,
            params.c.b
        )
        b_2.e0(
            params.g,
            params.c.e
        )
    }

}
