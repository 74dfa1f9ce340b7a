/*
 * Attaches a composable to the parent's start edge and centres it vertically by linking both its
 * top and bottom to the parent.
 */
package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

object IndicatorConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val linkedParent = scope.parent
        val parentStart = linkedParent.start
        scope.start.linkTo(parentStart)
        scope.top.linkTo(linkedParent.top)
        scope.bottom.linkTo(linkedParent.bottom)
    }
}
