package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

object FillParentConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        // This is the only variant that pairs all four of it.top, it.start, it.end and it.bottom with it.parent.
        it.top.linkTo(it.parent.top)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.bottom.linkTo(it.parent.bottom)
    }
}
