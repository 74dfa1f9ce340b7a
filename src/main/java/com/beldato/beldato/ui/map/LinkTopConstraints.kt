package com.beldato.beldato.ui.map

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

object LinkTopConstraints : (f_2) -> Unit {
    /**
     * Same links as LinkEndConstraints, with scope.g applied last.
     */
    override fun invoke(scope: f_2) {
        val constraints = scope.c
        y_2.I0(scope.d, constraints.b)
        y_2.I0(scope.f, constraints.d)
        b_2.e0(scope.g, constraints.e)
    }
}
