package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Shared through instance; passes fields top, bottom and end of the scope, paired with references of
 * constraintScope.parent.
 */
class ConstraintBlock : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintScope: ConstrainScope): Unit {
        val constrainedLayout = constraintScope.parent
        val ref = constrainedLayout.top
        constraintScope.top.linkTo(ref)
        constraintScope.bottom.linkTo(constrainedLayout.bottom)
        constraintScope.end.linkTo(constrainedLayout.end)
        return Unit
    }

    companion object {
        val instance = ConstraintBlock()
    }
}
