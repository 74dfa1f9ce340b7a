/*
 * Handles back presses by closing at most one open panel per press, in a fixed priority: expanded
 * list, then sheet, then search, then details. If none of them is open, the press does nothing.
 */
package com.beldato.beldato.ui.map

import androidx.compose.runtime.MutableState

class BackPressHandler(
    private val sheetOpen: MutableState<Boolean>,
    private val searchOpen: MutableState<Boolean>,
    private val viewModel: MapViewModel
) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.listExpanded.value) {
            viewModel.listExpanded.value = false
        } else if (sheetOpen.value) {
            sheetOpen.value = false
        } else if (searchOpen.value) {
            searchOpen.value = false
        } else if (viewModel.detailsOpen.value) {
            viewModel.detailsOpen.value = false
        }
    }
}
