/*
 * Handles a Bar picked from search. It focuses the map on the matching deal's coordinates, hides
 * the keyboard, sheet and search, shows the deal and clears the search.
 */
package com.beldato.beldato.ui.map

import android.content.Context
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState
import com.mapbox.geojson.Point
import app.model.Bar

class OnDealSelected(private val context: Context, private val sheetVisibleState: MutableState<Boolean>, private val keyboardController: SoftwareKeyboardController?, private val viewModel: MapViewModel) : (Bar) -> Unit {
    override fun invoke(bar: Bar) {
        val deal = viewModel.getDealsFromManager().values.find { it.id == bar.id } ?: Bar()
        // Point.fromLngLat takes longitude first. The coordinates must be non-null or !! throws.
        viewModel.mapManager.focusPoint.value = Point.fromLngLat(deal.coordinates?.longitude!!, deal.coordinates?.latitude!!)

        keyboardController?.hide()
        sheetVisibleState.value = false
        viewModel.isSearchVisible.value = false
        viewModel.mapManager.showDeal(context, viewModel.mapViewState, bar)

        val lat = deal.coordinates?.latitude!!.coerceIn(-90.0, 90.0)
        // Wraps longitude into -180..180. For example, 190 gives ((370 % 360) + 360) % 360 - 180 =
        // -170.
        val wrappedLng = ((deal.coordinates?.longitude!! + 180) % 360 + 360) % 360 - 180

        viewModel.mapManager.clearSearch()
    }
}
