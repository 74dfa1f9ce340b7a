package com.beldato.beldato.ui.map

import androidx.compose.ui.platform.y_2
import app.util.AppHelpers

object TopAnchorConstraints : (l3.f_2) -> Unit {
    /**
     * Unlike FullConstraints, refs.d gets no constraint in this layout.
     */
    override fun invoke(scope: l3.f_2) {
        val refs = scope.c
        val drop = refs.b
        y_2.I0(scope.d, drop)
        AppHelpers.measureChild(scope.e, refs.c)
        AppHelpers.measureChild(scope.g, refs.e)
    }
}
