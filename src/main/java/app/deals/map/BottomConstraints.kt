package app.deals.map

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links the bottom, start and end of an element to its parent in a ConstraintLayout.
 */
object BottomConstraintsObject : (ConstrainScope) -> Unit {
    /**
     * Apply the constraints to the constrainScope.
     * @param constrainScope The ConstrainScope to apply constraints to
     */
    override fun invoke(constrainScope: ConstrainScope) {
        // The top edge is left free, so the element rests on the parent's bottom and is centred
        // horizontally.
        val parent = constrainScope.parent
        constrainScope.bottom.linkTo(parent.bottom)
        constrainScope.start.linkTo(parent.start)
        constrainScope.end.linkTo(parent.end)
    }
}
