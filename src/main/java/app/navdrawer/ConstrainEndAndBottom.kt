/*
 * Places the element directly above the given reference. Its bottom links to the reference's top
 * and its start aligns with the reference's start.
 */
package app.navdrawer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainEndAndBottom(private val constraintRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val a1 = constraintRef
        constrainAs.start.linkTo(a1.start)
        constrainAs.bottom.linkTo(a1.top)
    }
}
