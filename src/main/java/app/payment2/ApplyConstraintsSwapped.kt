package app.payment2

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

object ApplyConstraintsSwapped: (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        // Same calls in the same order as ApplyConstraints.
        val c = scope.c
        b_2.e0(scope.e, c.c)

        y_2.I0(scope.d, c.b)
        y_2.I0(scope.f, c.d)
        b_2.e0(scope.g, c.e)
    }

}
