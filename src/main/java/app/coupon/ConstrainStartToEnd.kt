package app.coupon

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Unlike the label variants, the first anchor comes from iconRef rather than cs.parent.
 */
class ConstrainStartToEnd(
    private val iconRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(cs: ConstrainScope) {
        cs.top.linkTo(iconRef.bottom)
        val parent = cs.parent
        val top  = parent.start
        cs.start.linkTo(top)
        cs.end.linkTo(parent.end)
        cs.height = Dimension.fillToConstraints
    }
}
