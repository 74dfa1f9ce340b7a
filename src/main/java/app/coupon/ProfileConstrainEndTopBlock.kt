package app.coupon

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

internal object ProfileConstrainEndTopBlock : (f_2) -> Unit {

    /**
     * Same four parent links as ProfileConstrainAllSidesBlock, in the same order.
     */
    override fun invoke(scope: f_2) {
        val parent = scope.c
        b_2.e0(scope.e, parent.c)
        y_2.I0(scope.d, parent.b)
        y_2.I0(scope.f, parent.d)
        b_2.e0(scope.g, parent.e)
    }
}
