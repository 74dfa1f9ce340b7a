package app.coupon

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

internal object ProfileConstrainStartBottomBlock : (f_2) -> Unit {

    /**
     * Adds the g link to the three links of ProfileConstrainStartTopBlock.
     */
    override fun invoke(scope: f_2) {
        val parent = scope.c
        b_2.e0(scope.e, parent.c)
        b_2.e0(scope.g, parent.e)
        y_2.I0(scope.d, parent.b)
        y_2.I0(scope.f, parent.d)
    }
}
