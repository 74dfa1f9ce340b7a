package app.payment2

import androidx.compose.ui.platform.y_2
import ce.Function1

/**
 * Links all four anchors e, d, f, g to scope.c's c, b, d, e.
 */
object ConstrainFullFrame : Function1<l3.f_2, Unit> {
    override fun invoke(scope: l3.f_2) {
        i8.b_2.e0(scope.e, scope.c.c)
        y_2.I0(scope.d, scope.c.b)
        y_2.I0(scope.f, scope.c.d)
        i8.b_2.e0(scope.g, scope.c.e)
    }
}
