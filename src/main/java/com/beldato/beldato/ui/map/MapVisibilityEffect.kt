/*
 * Turns vertical drags on the sheet into the visibleState flag that MapAnimatedContent uses to
 * size it.
 */
package com.beldato.beldato.ui.map

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// Drag amounts below 10 set the flag, amounts above 10 clear it
suspend fun MapVisibilityEffect(scope: PointerInputScope, visibleState: MutableState<Boolean>) {
    scope.detectVerticalDragGestures { _, offset ->
        if (!offset.isNaN() && offset < 10f) visibleState.value = true
        // A drag amount of exactly 10, or NaN, leaves the flag unchanged.
        if (!offset.isNaN() && offset > 10f) visibleState.value = false
    }
}
