package app.payment2

import androidx.compose.ui.platform.y_2

/*
  Constraint block that anchors a field to the parent on all four sides.
*/
object ZipFieldStartEndConstraints : (l3.f_2) -> Unit {
    /**
     * Anchors the constrained layout to the parent's start, top, bottom and end.
     */
    override fun invoke(scope: l3.f_2) {
        val parent = scope.c
        // Pairs scope.e, d, f and g with parent.c, b, d and e, matching start, top, bottom and end
        // in order.
        i8.b_2.e0(scope.e, parent.c)
        y_2.I0(scope.d, parent.b)
        y_2.I0(
            scope.f,
            parent.d,
        )
        i8.b_2.e0(
            scope.g,
            parent.e,
        )
    }
}
