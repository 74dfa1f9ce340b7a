package app.payment2

import androidx.compose.ui.platform.y_2
import ce.Function1

/**
 * Same three links as ConstrainTopToBottom: e to ref, d, f to scope.c.
 */
class ConstrainEndToTop(
    private val ref: l3.g
) : Function1<l3.f_2, Unit> {
    override fun invoke(scope: l3.f_2) {
        i8.b_2.e0(scope.e, ref.e)
        val targetBottom = scope.c.b
        y_2.I0(scope.d, targetBottom)
        val targetTop = scope.c.d
        y_2.I0(scope.f, targetTop)
    }
}
