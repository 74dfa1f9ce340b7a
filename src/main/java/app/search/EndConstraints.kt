/*
 * Constraint block that links a layout's bottom to the parent's bottom. It also links both start
 * and end to the parent's edges, which centers the layout horizontally.
 */
package app.search

import androidx.constraintlayout.compose.ConstrainScope

object EndConstraints : Function1<ConstrainScope, Unit> {
    override operator fun invoke(scope: ConstrainScope) {

        // Despite its name, this value is the parent's bottom anchor.
        val top = scope.parent.bottom
        scope.bottom.linkTo(
            top,
        )

        val start = scope.parent.start
        scope.start.linkTo(
            start
        )

        val end = scope.parent.end
        scope.end.linkTo(
            end
        )
    }
}
