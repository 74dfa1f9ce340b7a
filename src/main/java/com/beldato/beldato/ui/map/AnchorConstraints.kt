package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The last two links match CenterConstraints. Only the first link targets anchorRef instead of
 * scope.c.
 */
class AnchorConstraints(private val anchorRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.e.linkTo(anchorRef.e)
        scope.d.linkTo(scope.c.b)
        scope.f.linkTo(scope.c.d)
    }
}
