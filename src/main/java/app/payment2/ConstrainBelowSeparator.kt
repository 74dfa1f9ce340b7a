package app.payment2

import androidx.compose.ui.platform.y_2
import ce.Function1

/**
 * Same three links as ConstrainBelowLabel: e to ref, d, f to parent.
 */
class ConstrainBelowSeparator(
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
