package app.coupon

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2
import l3.g

internal class ProfileConstrainEndAnchorBlock(
    private val ref: g,
) : (f_2) -> Unit {

    override fun invoke(scope: f_2) {
        val parent = scope.c
        y_2.I0(scope.d, parent.b)
        y_2.I0(scope.f, parent.d)
        b_2.e0(scope.e, ref.e)
        b_2.e0(scope.g, ref.e)
    }
}
