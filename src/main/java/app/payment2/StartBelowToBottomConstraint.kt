package app.payment2

import androidx.compose.ui.platform.y_2
import app.util.b_2

class StartBelowToBottomConstraint(private val a: l3.g) : Function1<l3.f_2, Unit> {
    override fun invoke(it: l3.f_2) {
        // Unlike the centered variants, it.g is paired with it.c.e, and it.f is untouched.
        b_2.e0(it.e, a.e)
        b_2.e0(it.g, it.c.e)
        y_2.I0(it.d, it.c.b)
    }
}
