/*
 * Pins an element to the parent's start edge and links its top and bottom to the parent, which
 * centers it vertically. The companion holds one reusable instance.
 */
package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

class StartAlignedConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
    companion object {
        val instance: Function1<ConstrainScope, Unit> = StartAlignedConstraints()
    }
}
