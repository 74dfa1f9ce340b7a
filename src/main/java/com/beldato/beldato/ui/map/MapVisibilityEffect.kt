package com.beldato.beldato.ui.map

import androidx.compose.runtime.MutableState

// Drag amounts below 10 set the flag, amounts above 10 clear it
suspend fun MapVisibilityEffect(scope: i2.x_2, visibleState: MutableState<Boolean>) {
    // An offset of exactly 10, or NaN, leaves the flag unchanged.
    t0.i_2.e(scope) { _, offset ->
        if (!offset.isNaN() && offset < 10f) visibleState.value = true
        if (!offset.isNaN() && offset > 10f) visibleState.value = false
    }
}
