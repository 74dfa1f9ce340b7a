/*
 * Links top, start, end and bottom to the parent in that order, matching
 * LinkStartEndOrderedConstraints link for link, so the element is centred on both axes.
 */
package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

object LinkStartEndBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val constraints = scope.parent
        scope.top.linkTo(constraints.top)
        scope.start.linkTo(constraints.start)
        scope.end.linkTo(constraints.end)
        scope.bottom.linkTo(constraints.bottom)
    }
}
