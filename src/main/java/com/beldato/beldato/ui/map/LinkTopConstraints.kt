/*
 * Anchors an element to the parent's start, end and bottom only; nothing links its top, so the
 * element sits on the bottom edge, centred horizontally.
 */
package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

object LinkTopConstraints : (ConstrainScope) -> Unit {
    /**
     * Same links as LinkEndConstraints, with scope.bottom applied last.
     */
    override fun invoke(scope: ConstrainScope) {
        val constraints = scope.parent
        scope.start.linkTo(constraints.start)
        scope.end.linkTo(constraints.end)
        scope.bottom.linkTo(constraints.bottom)
    }
}
