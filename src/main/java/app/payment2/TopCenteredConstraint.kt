package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

object TopCenteredConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        // Pairs top with parent.top rather than with a sibling's bottom.
        it.top.linkTo(it.parent.top)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
    }
}
