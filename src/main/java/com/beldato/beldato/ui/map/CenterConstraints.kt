/*
 * Pins a composable to its parent's bottom edge and centres it horizontally between the parent's
 * start and end edges.
 */
package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

object CenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
