/*
 * Applies the same links as StartEndConstraints. The top goes to the parent's top, and start and
 * end go to the parent's edges, which centers the layout horizontally.
 */
package app.search

import androidx.constraintlayout.compose.ConstrainScope

object TopBottomConstraints : Function1<ConstrainScope, Unit> {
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
