/*
 * Deselects the current pub in the view model and hides the pub details panel.
 */
package com.beldato.beldato.ui.map

class ClearSelectedPubAction(
    private val viewModel: MapViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.selectedCity.value = null
        viewModel.isPubDetailsVisible.value = false
    }
}
