/*
 * Links a layout's top to the parent's top. It also links start and end to the parent's edges,
 * which centers the layout horizontally.
 */
package app.search

import androidx.constraintlayout.compose.ConstrainScope

object StartEndConstraints : Function1<ConstrainScope, Unit> {
    override operator fun invoke(scope: ConstrainScope) {

        val start = scope.parent.start
        scope.start.linkTo(
            start
        )

        scope.top.linkTo(
            scope.parent.top,
        )

        val end = scope.parent.end
        scope.end.linkTo(
            end
        )
    }
}
