package com.beldato.beldato.ui.map

import androidx.compose.ui.platform.y_2
import app.util.AppHelpers

object FullConstraints : (l3.f_2) -> Unit {
    /**
     * Applies all four references b, c, d and e, unlike the other two layouts.
     */
    override fun invoke(scope: l3.f_2) {
        val refs = scope.c
        val map = refs.c
        AppHelpers.measureChild(scope.e, map)
        y_2.I0(scope.d, refs.b)
        y_2.I0(scope.f, refs.d)
        AppHelpers.measureChild(scope.g, refs.e)
    }
}
