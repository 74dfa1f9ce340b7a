/*
 * Places a composable just under the given reference and lines its end up with the parent's end,
 * leaving its start and bottom unconstrained.
 */
package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopBarConstraint(private val refs: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val refBottom = refs.bottom
        scope.top.linkTo(refBottom)
        val parentEnd = scope.parent.end
        scope.end.linkTo(parentEnd)
    }
}
