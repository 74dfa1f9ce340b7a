package com.beldato.beldato.ui.map

import androidx.compose.ui.platform.y_2
import app.util.AppHelpers

object BottomConstraints : (l3.f_2) -> Unit {
    /**
     * Omits refs.c, so this layout leaves that reference unconstrained.
     */
    override fun invoke(scope: l3.f_2) {
        val refs = scope.c
        val controls = refs.e
        AppHelpers.measureChild(scope.g, controls)
        y_2.I0(scope.d, refs.b)
        y_2.I0(scope.f, refs.d)
    }
}
