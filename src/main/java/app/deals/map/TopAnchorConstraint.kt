/*
 * Constraint bound to one layout reference that can be applied to many elements. Top and bottom
 * both tie to the parent, which centres each element vertically.
 */
package app.deals.map

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Unlike the parent-based constraints, start is linked to anchors.end.
 */
class TopAnchorConstraint(private val anchors: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.start.linkTo(anchors.end)
        val parent = constraintScope.parent
        constraintScope.top.linkTo(parent.top)
        constraintScope.bottom.linkTo(parent.bottom)
    }

}
