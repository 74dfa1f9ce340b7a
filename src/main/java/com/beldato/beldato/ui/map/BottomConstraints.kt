package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

object BottomConstraints : (ConstrainScope) -> Unit {
    /**
     * Omits refs.top, so this layout leaves that reference unconstrained.
     */
    override fun invoke(scope: ConstrainScope) {
        val refs = scope.parent
        val controls = refs.bottom
        scope.bottom.linkTo(controls)
        scope.start.linkTo(refs.start)
        scope.end.linkTo(refs.end)
    }
}
