package app.payment2

import androidx.compose.ui.platform.y_2
import app.util.b_2

class SecondCenteredBelowConstraint(private val a: l3.g) : Function1<l3.f_2, Unit> {
    override fun invoke(it: l3.f_2) {
        // Same three calls as ThirdCenteredBelowConstraint; only the anchor a differs.
        b_2.e0(it.e, a.e)
        y_2.I0(it.d, it.c.b)
        y_2.I0(it.f, it.c.d)
    }
}
