package app.deals.map

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links the top, bottom, start and end of an element to its parent in a ConstraintLayout.
 */
object TopBottomConstraintsObject : (ConstrainScope) -> Unit {
    /**
     * Apply the constraints to the constrainScope.
     * @param constrainScope The ConstrainScope to apply constraints to
     */
    override fun invoke(constrainScope: ConstrainScope) {
        // Linking both pairs of opposite edges centres a smaller element on the parent in both
        // directions.
        val parent = constrainScope.parent
        constrainScope.top.linkTo(parent.top)
        constrainScope.bottom.linkTo(parent.bottom)
        constrainScope.start.linkTo(parent.start)
        constrainScope.end.linkTo(parent.end)
    }
}
