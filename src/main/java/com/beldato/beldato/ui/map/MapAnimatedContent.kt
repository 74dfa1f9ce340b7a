package com.beldato.beldato.ui.map

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import journey.JourneyInfoScreen

@Composable
fun AnimatedVisibilityScope.MapAnimatedContent(
    visibleState: MutableState<Boolean>,
    config: Configuration,
    viewModel: MapViewModel,
    mapState: MutableState<Boolean>,
    gpsState: MutableState<Boolean>,
) {
    // Target size is recomputed from visibleState on every recomposition, so toggling the flag
    // retargets the animation.
    val animatedHeight: State<w1.f_2> = r0.e_2.b(
        if (!visibleState.value) {
            // Collapsed height is the expanded list height plus 15, e.g. 300 gives 315; the width
            // stays the screen width.
            androidx.activity.n_2.p(config.screenWidthDp, (viewModel.expandedListHeight + 15))
        } else {
            // Visible means the content targets the full screen size in dp.
            androidx.activity.n_2.p(config.screenWidthDp, config.screenHeightDp)
        },
        androidx.compose.ui.platform.y_2.E1(500, 0, r0.w_2.b)
    )

    // This is the same state object as viewModel.gpsEnabled, not a copy.
    val requestBtn: MutableState<Boolean> = viewModel.gpsEnabled

    val containerModifier: Modifier = v0.h1_2.j(v0.h1_2.e(
            Modifier,
            1f
        ), w1.f_2.d(animatedHeight.value.a), w1.f_2.b(animatedHeight.value.a))
        .let { m ->
            androidx.compose.ui.platform.d1_2.r(
                m,
                x1.q_2.f,
                a1.h_2.e(
                    10f,
                    10f
                )
            )
        }

    val finalModifier: Modifier = containerModifier.let { m ->
        val key1 = Unit
        i2.g0_2.a(m, key1) { MapVisibilityEffect(this, visibleState) }
    }

    JourneyInfoScreen(
        modifier = finalModifier,
        viewModel = viewModel,
        showMap = mapState,
        showSheet = gpsState,
        requestingLocation = requestBtn,
        isThumbnailBar = visibleState,
        mapViewState = viewModel.mapViewState
    )
}
