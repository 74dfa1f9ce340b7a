/*
 * Places the item below ref and stretches it to the parent's start, end and bottom, filling the
 * space left there.
 */
package app.coupon

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBaselineLinks(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Unlike ConstrainStartToEnd, this applies Dimension.fillToConstraints through both cs.width and cs.height and
     * adds cs.bottom.
     */
    override fun invoke(cs: ConstrainScope) {
        val target = ref
        // Top links to ref.bottom and bottom to parent.bottom, so the fillToConstraints height
        // spans exactly the gap between them.
        cs.top.linkTo(target.bottom)

        val parent = cs.parent
        cs.start.linkTo(parent.start)
        cs.end.linkTo(parent.end)
        cs.bottom.linkTo(parent.bottom)
        cs.width = Dimension.fillToConstraints
        cs.height = Dimension.fillToConstraints
    }

}
