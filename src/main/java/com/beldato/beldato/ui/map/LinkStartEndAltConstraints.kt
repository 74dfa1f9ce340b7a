/*
 * Links all four edges of a composable to its parent, which centres it both vertically and
 * horizontally within the parent's bounds.
 */
package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

object LinkStartEndAltConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val constraints = scope.parent
        scope.top.linkTo(constraints.top)
        scope.bottom.linkTo(constraints.bottom)
        scope.start.linkTo(constraints.start)
        scope.end.linkTo(constraints.end)
    }
}
