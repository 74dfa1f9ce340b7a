/*
 * Places the element above the given reference by linking its bottom to the reference's top, while
 * its start is pinned to the parent's start.
 */
package app.navdrawer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainEndToStart(private val constraintRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constraintRef.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
