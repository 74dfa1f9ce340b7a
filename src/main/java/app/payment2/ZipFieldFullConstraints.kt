package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

/*
  Constraint block that anchors a field to the parent on all four sides.
*/
object ZipFieldFullConstraints : (ConstrainScope) -> Unit {
    /**
     * Anchors the constrained layout to the parent's start, top, bottom and end.
     */
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        // Same links as ZipFieldStartEndConstraints: start, top, bottom and end each go to the
        // matching parent edge.
        scope.top.linkTo(parent.top)
        scope.start.linkTo(parent.start)
        scope.end.linkTo(
            parent.end,
        )
        scope.bottom.linkTo(
            parent.bottom,
        )
    }
}
