/*
 * Constraint block for a row placed between two references. Its top sits below firstRef and its
 * bottom above secondRef. It is centered horizontally in the parent.
 */
package app.search

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RowConstraints(
    private val firstRef: ConstrainedLayoutReference,
    private val secondRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(scope: ConstrainScope) {

        scope.top.linkTo(
            firstRef.bottom,
        )

        scope.bottom.linkTo(
            secondRef.top,
        )

        val start = scope.parent.start
        scope.start.linkTo(
            start
        )

        val end = scope.parent.end
        scope.end.linkTo(
            end,
        )

        // fillToConstraints makes the row span the whole gap between the two references, instead
        // of keeping its own height and being centered in that gap.
        scope.height = Dimension.fillToConstraints
    }
}
