package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

object FullConstraints : (ConstrainScope) -> Unit {
    /**
     * Applies all four anchors start, top, end and bottom, unlike the other two layouts.
     */
    override fun invoke(scope: ConstrainScope) {
        val refs = scope.parent
        val map = refs.top
        scope.top.linkTo(map)
        scope.start.linkTo(refs.start)
        scope.end.linkTo(refs.end)
        scope.bottom.linkTo(refs.bottom)
    }
}
