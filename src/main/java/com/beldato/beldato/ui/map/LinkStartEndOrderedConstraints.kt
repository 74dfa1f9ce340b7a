/*
 * Supplies the constraint block that PubDetailsAnimatedContent uses to place the pub details
 * column, tying every edge of that column to the parent so the column is centred on both axes.
 */
package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

object LinkStartEndOrderedConstraints : (ConstrainScope) -> Unit {
    /**
     * Same links as LinkStartEndConstraints, but scope.bottom is applied last.
     */
    override fun invoke(scope: ConstrainScope) {
        val constraints = scope.parent
        scope.top.linkTo(constraints.top)
        scope.start.linkTo(constraints.start)
        scope.end.linkTo(constraints.end)
        scope.bottom.linkTo(constraints.bottom)
    }
}
