/*
 * Renders a white sheet with rounded top corners that animates between a collapsed height and the
 * full screen height, and hosts JourneyInfoScreen inside it. A vertical drag on the sheet changes
 * visibleState through MapVisibilityEffect. That change retargets animateSizeAsState, so the size
 * tweens over 500 ms. The same visibleState is also passed to JourneyInfoScreen as fullScreen.
 */
package com.beldato.beldato.ui.map

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.deals.map.JourneyInfoScreen
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateSizeAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedVisibilityScope.MapAnimatedContent(
    visibleState: MutableState<Boolean>,
    config: Configuration,
    viewModel: MapViewModel,
    mapState: MutableState<Boolean>,
    gpsState: MutableState<Boolean>,
) {
    val animatedHeight: State<Size> = animateSizeAsState(
        if (!visibleState.value) {
            // Collapsed size is expandedListHeight plus 15, so a list height of 300 gives a sheet
            // 315 dp tall.
            Size(config.screenWidthDp.toFloat(), (viewModel.expandedListHeight + 15).toFloat())
        } else {
            Size(config.screenWidthDp.toFloat(), config.screenHeightDp.toFloat())
        },
        tween(500, 0, LinearOutSlowInEasing)
    )

    val requestBtn: MutableState<Boolean> = viewModel.gpsEnabled

    // The animated width and height are read here, so each animation frame recomposes with the new
    // size.
    val containerModifier: Modifier = Modifier.fillMaxWidth(
            1f
        ).size(animatedHeight.value.width.dp, animatedHeight.value.height.dp)
        .let { m ->
            m.background(
                Color.White,
                RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp
                )
            )
        }

    val finalModifier: Modifier = containerModifier.let { m ->
        val key1 = Unit
        // Keying on Unit keeps one gesture coroutine alive across recompositions instead of
        // restarting it.
        m.pointerInput(key1) { MapVisibilityEffect(this, visibleState) }
    }

    // mapState feeds loginDialogVis, gpsState feeds subscriptionDialogVis and viewModel.gpsEnabled
    // feeds detailsScreenVis.
    JourneyInfoScreen(
        modifier = finalModifier,
        mapViewModel = viewModel,
        loginDialogVis = mapState,
        subscriptionDialogVis = gpsState,
        detailsScreenVis = requestBtn,
        fullScreen = visibleState,
        map = viewModel.mapViewState
    )
}
