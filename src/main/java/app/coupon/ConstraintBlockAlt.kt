/*
 * Constraint lambda that links a composable's top, bottom and end to its parent's matching edges
 * and leaves start free; the companion holds one shared instance.
 */
package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintBlockAlt : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintScope: ConstrainScope): Unit {
        val constrainedLayout = constraintScope.parent
        val ref = constrainedLayout.top
        constraintScope.top.linkTo(ref)
        constraintScope.bottom.linkTo(constrainedLayout.bottom)
        constraintScope.end.linkTo(constrainedLayout.end)
        return Unit
    }

    companion object {
        val instance = ConstraintBlockAlt()
    }
}
