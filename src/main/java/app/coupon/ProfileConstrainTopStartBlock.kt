package app.coupon

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2
import l3.g
import l3.q_2
import l3.t_2

/**
 * Unlike ProfileConstrainStartAnchorBlock, this also ties g to the parent and sets both a and b.
 */
internal class ProfileConstrainTopStartBlock(
    private val ref: g,
) : (f_2) -> Unit {

    override fun invoke(scope: f_2) {
        b_2.e0(scope.e, ref.e)
        val parent = scope.c
        y_2.I0(scope.d, parent.b)
        y_2.I0(scope.f, parent.d)
        b_2.e0(scope.g, parent.e)
        // Both dimensions share the same dimension value.
        val fill = q_2.a
        scope.a(t_2(fill))
        scope.b(t_2(fill))
    }
}
