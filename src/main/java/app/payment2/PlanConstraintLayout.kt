package app.payment2

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2
import l3.g

class PlanConstraintLayout(
    private val constraints: g
) : Function1<f_2, Unit> {

    /**
     * The parameter shadows the property, so this.constraints is the g passed to the constructor.
     */
    override fun invoke(constraints: f_2) {
        b_2.e0(
            constraints.e,
            constraints.c.c
        )
        // The d link targets the constructor value, not a field of constraints.c.
        y_2.I0(
            constraints.d,
            this.constraints.d
        )
        b_2.e0(
            constraints.g,
            constraints.c.e
        )
    }

}
