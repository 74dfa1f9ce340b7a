package app.payment2

import androidx.compose.ui.platform.y_2
import ce.Function1

/**
 * Ties two anchors of the scope: d to scope.c.b, e to ref.e.
 */
class ConstrainBeforeRow(
    private val ref: l3.g
) : Function1<l3.f_2, Unit> {
    override fun invoke(scope: l3.f_2) {
        val targetBottom = scope.c.b
        y_2.I0(scope.d, targetBottom)
        i8.b_2.e0(scope.e, ref.e)
    }
}
