package app.payment2

import androidx.compose.ui.platform.y_2
import ce.Function1

/**
 * Links only f to scope.c.d and e to ref.e; d stays unset.
 */
class ConstrainEndBelowRow(
    private val ref: l3.g
) : Function1<l3.f_2, Unit> {
    override fun invoke(scope: l3.f_2) {
        val targetEnd = scope.c.d
        y_2.I0(scope.f, targetEnd)
        i8.b_2.e0(scope.e, ref.e)
    }
}
