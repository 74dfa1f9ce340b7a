/*
 * Shows the map screen's rating panel inside an animated-visibility block, passing it the view
 * model's rating state, a MapStateUpdater built on the same view model, and the shared visibility
 * flag.
 */
package com.beldato.beldato.ui.map

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.deals.map.RateBeldato as RateApp

class AnimatedMapContent(
    private val visibleState: MutableState<Boolean>,
    private val viewModel: MapViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The panel takes the full width, is 400 dp tall, and has a white background with only the
        // top two corners rounded by 10 dp.
        RateApp(
            viewModel.mapState.ratingState,
            Modifier.fillMaxWidth(1.0f).height(400.dp).background(
                Color.White,
                RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
            ),
            MapStateUpdater(viewModel),
            visibleState
        )
    }
}
