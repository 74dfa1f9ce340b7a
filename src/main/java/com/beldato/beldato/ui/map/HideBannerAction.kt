/*
 * Hides the map banner and shows the search bar in its place.
 */
package com.beldato.beldato.ui.map

class HideBannerAction(
    private val viewModel: MapViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.mapState.isBannerVisible.value = false
        viewModel.isSearchVisible.value = true
    }
}
