/*
 * Anchors a constrained composable to its parent's bottom, start and end, leaving its top
 * unlinked, so it rests on the bottom edge, centred horizontally.
 */
package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

object LinkEndAltConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val constraints = scope.parent
        scope.bottom.linkTo(constraints.bottom)
        scope.start.linkTo(constraints.start)
        scope.end.linkTo(constraints.end)
    }
}
