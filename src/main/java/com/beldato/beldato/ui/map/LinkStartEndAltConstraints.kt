package com.beldato.beldato.ui.map

import androidx.compose.ui.platform.y_2
import app.util.b_2
import l3.f_2

object LinkStartEndAltConstraints : (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        val constraints = scope.c
        b_2.e0(scope.e, constraints.c)
        b_2.e0(scope.g, constraints.e)
        y_2.I0(scope.d, constraints.b)
        y_2.I0(scope.f, constraints.d)
    }
}
