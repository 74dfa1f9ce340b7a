package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

/*
  Constraint block that anchors a field to the parent on all four sides.
*/
object ZipFieldStartEndConstraints : (ConstrainScope) -> Unit {
    /**
     * Anchors the constrained layout to the parent's start, top, bottom and end.
     */
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        // Pairs top, start, end and bottom with the matching parent edges, in that order.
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
