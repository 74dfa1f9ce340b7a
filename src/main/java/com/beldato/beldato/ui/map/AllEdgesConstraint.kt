/*
 * Pins a composable's top, start, end and bottom edges to the matching edges of its parent, so it
 * spans the whole layout area.
 */
package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

object AllEdgesConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val linkedParent = scope.parent
        val parentTop = linkedParent.top
        scope.top.linkTo(parentTop)
        scope.start.linkTo(linkedParent.start)
        scope.end.linkTo(linkedParent.end)
        scope.bottom.linkTo(linkedParent.bottom)
    }
}
