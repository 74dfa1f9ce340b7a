package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StartBelowToBottomConstraint(private val a: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        // Unlike the centered variants, bottom is linked to parent.bottom, and end is untouched.
        it.top.linkTo(a.bottom)
        it.bottom.linkTo(it.parent.bottom)
        it.start.linkTo(it.parent.start)
    }
}
