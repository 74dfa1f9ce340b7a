package app.coupon

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

internal object ProfileConstrainAllSidesBlock : (f_2) -> Unit {

    /**
     * Links all four of e, d, f and g to the parent.
     */
    override fun invoke(scope: f_2) {
        val parent = scope.c
        b_2.e0(scope.e, parent.c)
        y_2.I0(scope.d, parent.b)
        y_2.I0(scope.f, parent.d)
        b_2.e0(scope.g, parent.e)
    }
}
