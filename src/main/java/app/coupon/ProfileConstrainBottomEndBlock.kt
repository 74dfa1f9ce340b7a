package app.coupon

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2
import l3.g

internal class ProfileConstrainBottomEndBlock(
    private val ref: g,
) : (f_2) -> Unit {

    override fun invoke(scope: f_2) {
        val parent = scope.c
        y_2.I0(scope.d, parent.b)
        y_2.I0(scope.f, parent.d)
        // Both e and g follow ref.e, unlike the blocks that link only to the parent.
        b_2.e0(scope.e, ref.e)
        b_2.e0(scope.g, ref.e)
    }
}
