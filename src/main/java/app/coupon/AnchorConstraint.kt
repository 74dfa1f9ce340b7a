package app.coupon

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// links start to the anchor's end, top and bottom to the parent
class AnchorConstraint(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Places the element just after the anchor, which must share this ConstraintLayout.
     */
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(anchor.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
