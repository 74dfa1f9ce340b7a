package app.payment2

import androidx.compose.ui.platform.y_2
import ce.Function1

/**
 * Links e to ref.e, then d and f to the parent's b and d.
 */
class ConstrainBelowLabel(
    private val ref: l3.g
) : Function1<l3.f_2, Unit> {
    override fun invoke(scope: l3.f_2) {
        i8.b_2.e0(scope.e, ref.e)
        val parent = scope.c
        val targetStart = parent.b
        y_2.I0(scope.d, targetStart)
        y_2.I0(scope.f, parent.d)
    }
}
