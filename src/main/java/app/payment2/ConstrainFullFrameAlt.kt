package app.payment2

import androidx.compose.ui.platform.y_2
import ce.Function1

/**
 * Same as ConstrainFullFrame except scope.g is left without a link.
 */
object ConstrainFullFrameAlt : Function1<l3.f_2, Unit> {
    override fun invoke(scope: l3.f_2) {
        i8.b_2.e0(scope.e, scope.c.c)
        y_2.I0(scope.d, scope.c.b)
        y_2.I0(scope.f, scope.c.d)
    }
}
