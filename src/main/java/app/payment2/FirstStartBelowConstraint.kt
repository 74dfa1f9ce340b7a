package app.payment2

import androidx.compose.ui.platform.y_2
import app.util.b_2

class FirstStartBelowConstraint(private val a: l3.g) : Function1<l3.f_2, Unit> {
    override fun invoke(it: l3.f_2) {
        // Unlike the centered variants, it.f is left untouched here.
        y_2.I0(it.d, it.c.b)
        b_2.e0(it.e, a.e)
    }
}
