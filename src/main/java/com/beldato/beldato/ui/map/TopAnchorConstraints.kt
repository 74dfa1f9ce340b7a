package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

object TopAnchorConstraints : (ConstrainScope) -> Unit {
    /**
     * Unlike FullConstraints, refs.end gets no constraint in this layout.
     */
    override fun invoke(scope: ConstrainScope) {
        val refs = scope.parent
        val drop = refs.start
        scope.start.linkTo(drop)
        scope.top.linkTo(refs.top)
        scope.bottom.linkTo(refs.bottom)
    }
}
