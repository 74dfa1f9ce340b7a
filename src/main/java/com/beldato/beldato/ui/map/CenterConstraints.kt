package com.beldato.beldato.ui.map

import androidx.constraintlayout.compose.ConstrainScope

/**
 * It holds no state, so one shared instance serves every caller.
 */
object CenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.g.linkTo(scope.c.e)
        scope.d.linkTo(scope.c.b)
        scope.f.linkTo(scope.c.d)
    }
}
