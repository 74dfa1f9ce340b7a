package app.coupon

import app.util.AnchorHelpers
import l3.ConstraintScope

/**
 * Shared through instance; passes fields e, g and f of the scope, paired with references of
 * constraintScope.c.
 */
class ConstraintBlock : ce.Function1<ConstraintScope, Unit> {
    override fun invoke(constraintScope: ConstraintScope): Unit {
        val constrainedLayout = constraintScope.c
        val ref = constrainedLayout.c
        AnchorHelpers.measureChild(constraintScope.e, ref)
        AnchorHelpers.measureChild(constraintScope.g, constrainedLayout.e)
        androidx.compose.ui.platform.y_2.I0(constraintScope.f, constrainedLayout.d)
        return Unit
    }

    companion object {
        val instance = ConstraintBlock()
    }
}
