package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

// links start, top and bottom to the parent
object TopAnchorConstraint : (ConstrainScope) -> Unit {
    /**
     * Linking both top and bottom centres the element vertically within the parent.
     */
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
