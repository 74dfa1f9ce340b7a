/*
 * Links an element's top and bottom to the reference's top and bottom, which centers it vertically
 * on the reference, and aligns its end with the reference's end.
 */
package app.coupon

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EndAlignedConstraints(private val ref: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(ref.top)
            bottom.linkTo(ref.bottom)
            end.linkTo(ref.end)
        }
    }
}
