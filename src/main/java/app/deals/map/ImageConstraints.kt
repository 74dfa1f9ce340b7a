/*
 * Places an element directly below the given reference's bottom edge, with start and end linked to
 * the parent so it is horizontally centered.
 */
package app.deals.map

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

public class ImageConstraints(public val ConstraintSet: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    public override fun invoke(ConstraintScope: ConstrainScope) {
        val IconRef = ConstraintSet.bottom
        ConstraintScope.top.linkTo(IconRef)
        val TextRef = ConstraintScope.parent
        ConstraintScope.start.linkTo(TextRef.start)
        ConstraintScope.end.linkTo(TextRef.end)
    }
}
