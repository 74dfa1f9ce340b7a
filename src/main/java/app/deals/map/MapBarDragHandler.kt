/*
 * Serves as the onDrag callback of detectDragGestures, mapping vertical drag deltas onto the
 * shared list height and the view model's expanded flag.
 */
package app.deals.map

import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import com.beldato.beldato.ui.map.MapViewModel

// Resizes the bar list while it is dragged: up grows it, a firm drag down closes it
class MapBarDragHandler(
    private val listHeight: MutableState<Int>,
    private val viewModel: MapViewModel
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, drag: Offset) {
        if (listHeight.value <= viewModel.maxListHeight && drag.y < 0f && !drag.y.isNaN()) {
            viewModel.listExpanded.value = true
            // Upward drags have negative y; for example -7.6 truncates to -7, halves to -3, and
            // grows the height by 3.
            listHeight.value = listHeight.value - drag.y.toInt() / 2
        } else if (!drag.y.isNaN() && drag.y < 0f) {
            listHeight.value = viewModel.maxListHeight
        }
        // Downward moves of 10 or less change nothing here.
        if (!drag.y.isNaN() && drag.y > 10f) {
            viewModel.listExpanded.value = false
            listHeight.value = 0
        }
    }
}
