/*
 * Hides a panel on upward drags. collect installs a vertical drag detector on the pointer scope.
 * Each drag step is logged, and a step that moves up by more than 5 pixels sets visibleState to
 * false.
 */
package com.beldato.beldato.ui.map

import android.util.Log
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

class MapDragCollector(
    private val tag: String,
    private val visibleState: MutableState<Boolean>
) {
    suspend fun collect(scope: PointerInputScope) {
        val onDrag = DragDeltaHandler(visibleState, tag)
        scope.detectVerticalDragGestures(onVerticalDrag = onDrag)
    }

    class DragDeltaHandler(
        private val visibleState: MutableState<Boolean>,
        private val tag: String
    ) : Function2<PointerInputChange, Float, Unit> {
        override fun invoke(change: PointerInputChange, dragAmount: Float) {
            Log.e(tag, "drag = $dragAmount")
            // Negative deltas move upward and NaN is excluded. For example, -8f closes the panel,
            // while -3f or 12f leave the flag unchanged.
            if (!dragAmount.isNaN() && dragAmount < -5.0f) {
                visibleState.value = false
            }
        }
    }
}
