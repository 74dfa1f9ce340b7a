/*
 * Applies the same three links as LinkEndAltConstraints (parent bottom, start and end, with no top
 * link), so the element rests on the parent's bottom edge.
 */
package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

object LinkEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val constraints = scope.parent
        scope.bottom.linkTo(constraints.bottom)
        scope.start.linkTo(constraints.start)
        scope.end.linkTo(constraints.end)
    }
}
