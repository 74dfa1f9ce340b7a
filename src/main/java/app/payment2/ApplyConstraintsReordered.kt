package app.payment2

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

object ApplyConstraintsReordered : (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        val c = scope.c
        // Same four calls as ApplyConstraints, with both e0 calls run first.
        b_2.e0(scope.e,c.c)
        b_2.e0(scope.g,c.e)
        y_2.I0(scope.d, c.b)
        y_2.I0(scope.f, c.d)
    }
}
