/*
 * Pins a composable's start to the parent's start and its top just below reference a, leaving end
 * unconstrained.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SecondStartBelowConstraint(private val a: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.top.linkTo(a.bottom)
    }
}
