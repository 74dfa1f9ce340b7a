package app.coupon

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2
import l3.g

internal class ProfileConstrainStartAnchorBlock(
    private val ref: g,
) : (f_2) -> Unit {

    override fun invoke(scope: f_2) {
        // Only e follows the reference; d and f stay tied to the parent.
        b_2.e0(scope.e, ref.e)
        val parent = scope.c
        y_2.I0(scope.d, parent.b)
        y_2.I0(scope.f, parent.d)
    }
}
