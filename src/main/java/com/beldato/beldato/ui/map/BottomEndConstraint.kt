/*
 * Anchors a composable below the given reference and spans it between the parent's start and end
 * edges.
 */
package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BottomEndConstraint(private val refs: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val refBottom = refs.bottom
        scope.top.linkTo(refBottom)
        val parent = scope.parent
        val parentStart = parent.start
        scope.start.linkTo(parentStart)
        // Linking both the start and the end places the composable between the two parent edges.
        scope.end.linkTo(parent.end)
        // fillToConstraints sizes the height from the vertical constraints instead of from the
        // content.
        val dimension = Dimension.fillToConstraints
        scope.height = dimension
    }
}
