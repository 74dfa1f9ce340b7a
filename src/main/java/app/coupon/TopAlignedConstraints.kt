/*
 * Aligns an element's top and start edges with the reference's, so both share a top-start corner.
 * The element's bottom and end stay unconstrained.
 */
package app.coupon

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopAlignedConstraints(private val ref: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(ref.top)
            start.linkTo(ref.start)
        }
    }
}
