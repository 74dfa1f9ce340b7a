/*
 * Renders PubBanner as animated content, giving it the view model's map view state and a
 * HideBannerAction that hides the banner and shows search.
 */
package com.beldato.beldato.ui.map

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import banner.PubBanner

class ShowPubPanelAnimated(
    private val viewModel: MapViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        PubBanner(
            viewModel.mapViewState,
            HideBannerAction(viewModel),
        )
    }
}
