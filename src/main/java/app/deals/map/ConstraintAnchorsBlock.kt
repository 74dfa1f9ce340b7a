/*
 * Pins a constrained item's top, start and end edges to the matching edges of the given reference,
 * as a reusable ConstraintLayout constrain block.
 */
package app.deals.map

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintAnchorsBlock(val constraints: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(constraints.top)
        scope.start.linkTo(constraints.start)
        scope.end.linkTo(constraints.end)
    }
}
