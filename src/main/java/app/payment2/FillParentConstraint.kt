package app.payment2

import androidx.compose.ui.platform.y_2
import app.util.b_2

object FillParentConstraint : Function1<l3.f_2, Unit> {
    override fun invoke(it: l3.f_2) {
        // This is the only variant that pairs all four of it.e, it.d, it.f and it.g with it.c.
        b_2.e0(it.e, it.c.c)
        y_2.I0(it.d, it.c.b)
        y_2.I0(it.f, it.c.d)
        b_2.e0(it.g, it.c.e)
    }
}
