package app.coupon

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

internal object ProfileConstrainBottomOnlyBlock : (f_2) -> Unit {

    /**
     * Only f and e are linked to the parent; d is left unlinked.
     */
    override fun invoke(scope: f_2) {
        val parent = scope.c
        y_2.I0(scope.f, parent.d)
        b_2.e0(scope.e, parent.c)
    }
}
