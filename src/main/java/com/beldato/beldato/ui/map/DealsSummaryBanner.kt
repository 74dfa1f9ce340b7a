/*
 * Renders the map's deals summary bar. invoke builds a two-style text from view-model counts and
 * the address, then passes it to MapBarListButton along with the states given to the constructor.
 * Those states are passed through unchanged. scrollState is a LazyListState imported under the
 * alias MapCameraState.
 */
package com.beldato.beldato.ui.map

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import ui.theme.AppFonts
import app.theme.ColorPalette
import app.deals.map.MapBarListButton
import androidx.compose.foundation.lazy.LazyListState as MapCameraState
import com.beldato.beldato.ui.map.MapViewModel

class DealsSummaryBanner(private val dealCount: MutableState<Int>, private val scrollState: MapCameraState, private val viewModel: MapViewModel, private val isNearbyState: MutableState<Boolean>, private val isSheetExpandedState: MutableState<Boolean>){
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Journeys appear only when cities are marked and at least one is unlisted. For example, 2
        // unlisted cities and 5 filtered places give "2 Journeys & 5 deals near <address>!", while
        // 0 unlisted gives "5 deals near <address>!". A count of exactly 1 picks the singular and
        // 0 stays plural. The counts are re-read at each use rather than stored.
        val summaryText = if (viewModel.hasMarkedCities() && viewModel.countUnlistedCities() > 0) "${viewModel.countUnlistedCities()} ${if (viewModel.countUnlistedCities() == 1) "Journey" else "Journeys"} & ${viewModel.getPlacesFilter().size} ${if (viewModel.getPlacesFilter().size != 1) "deals" else "deal"} near ${viewModel.addressText.value}!" else "${viewModel.getPlacesFilter().size} ${if (viewModel.getPlacesFilter().size != 1) "deals" else "deal"} near ${viewModel.addressText.value}!"
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.helvetica
                )
            ) { append(summaryText) }
            // The grey second span follows on the same line, and its leading space keeps it apart
            // from the summary's closing "!".
            withStyle(
                style = SpanStyle(
                    color = ColorPalette.lightGray,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.helvetica
                )
            ) { append(" View All") }
        }
        // The button fills the full width. The list state it receives comes from the view model,
        // not from the scrollState field passed beside it.
        MapBarListButton(
            Modifier.fillMaxWidth(1f),
            annotatedString,
            dealCount,
            scrollState,
            viewModel,
            viewModel.getListState(),
            isNearbyState,
            isSheetExpandedState,
            viewModel.mapViewState
        )
    }
}
