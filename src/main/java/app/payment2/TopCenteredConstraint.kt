package app.payment2

import androidx.compose.ui.platform.y_2
import app.util.b_2

object TopCenteredConstraint : Function1<l3.f_2, Unit> {
    override fun invoke(it: l3.f_2) {
        // Pairs it.e with it.c.c rather than with a sibling's e.
        b_2.e0(it.e, it.c.c)
        y_2.I0(it.d, it.c.b)
        y_2.I0(it.f, it.c.d)
    }
}
