package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same links as ConstraintBlock plus end to parent.end, applied in this order.
 */
object PlanConstraintBlock : Function1<ConstrainScope, Unit> {

    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(
            constraints.parent.top
        )
        constraints.bottom.linkTo(
            constraints.parent.bottom
        )
        constraints.start.linkTo(
            constraints.parent.start
        )
        constraints.end.linkTo(
            constraints.parent.end
        )
    }

}
