package app.deals.map

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AnchorConstraints(private val anchors: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Unlike the chip and card constraints, start is tied to anchors.start rather than parent.start;
        // top and bottom still follow the parent.
        constrainScope.start.linkTo(anchors.start)
        val parent = constrainScope.parent
        constrainScope.top.linkTo(parent.top)
        constrainScope.bottom.linkTo(parent.bottom)
    }
}
