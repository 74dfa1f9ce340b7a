package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PlanConstraintLayout(
    private val constraints: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    /**
     * The parameter shadows the property, so this.constraints is the reference passed to the constructor.
     */
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(
            constraints.parent.top
        )
        // The start link targets the constructor value, not a field of constraints.parent.
        constraints.start.linkTo(
            this.constraints.end
        )
        constraints.bottom.linkTo(
            constraints.parent.bottom
        )
    }

}
