package app.coupon

import app.util.AnchorHelpers
import l3.ConstraintScope

/**
 * Same steps as ConstraintBlock; a change to one is not carried over to the other, and each keeps
 * its own instance.
 */
class ConstraintBlockAlt : ce.Function1<ConstraintScope, Unit> {
    override fun invoke(constraintScope: ConstraintScope): Unit {
        val constrainedLayout = constraintScope.c
        val ref = constrainedLayout.c
        AnchorHelpers.measureChild(constraintScope.e, ref)
        AnchorHelpers.measureChild(constraintScope.g, constrainedLayout.e)
        androidx.compose.ui.platform.y_2.I0(constraintScope.f, constrainedLayout.d)
        return Unit
    }

    companion object {
        val instance = ConstraintBlockAlt()
    }
}
