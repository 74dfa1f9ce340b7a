package app.payment2

import androidx.compose.ui.platform.y_2
import ce.Function1

/**
 * Constrains e to ref.e, and d and f to scope.c's b and d.
 */
class ConstrainBelowRow(
    private val ref: l3.g
) : Function1<l3.f_2, Unit> {
    override fun invoke(scope: l3.f_2) {
        i8.b_2.e0(scope.e, ref.e)
        val targetTop = scope.c.b
        y_2.I0(scope.d, targetTop)
        val targetBottom = scope.c.d
        y_2.I0(scope.f, targetBottom)
    }
}
