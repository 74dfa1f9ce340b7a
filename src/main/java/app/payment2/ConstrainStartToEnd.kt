package app.payment2

import androidx.compose.ui.platform.y_2
import ce.Function1

/**
 * Ties d to scope.c.b and e to ref.e; f, g stay unset.
 */
class ConstrainStartToEnd(
    private val ref: l3.g
) : Function1<l3.f_2, Unit> {
    override fun invoke(scope: l3.f_2) {
        val targetStart = scope.c.b
        y_2.I0(scope.d, targetStart)
        i8.b_2.e0(scope.e, ref.e)
    }
}
