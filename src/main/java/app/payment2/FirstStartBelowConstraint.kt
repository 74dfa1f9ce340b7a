package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FirstStartBelowConstraint(private val a: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        // Unlike the centered variants, it.end is left untouched here.
        it.start.linkTo(it.parent.start)
        it.top.linkTo(a.bottom)
    }
}
