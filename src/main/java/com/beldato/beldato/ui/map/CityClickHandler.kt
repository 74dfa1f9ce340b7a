/*
 * Handles a tap on a bar. It hides the keyboard, closes the dialog, clears the selected city,
 * turns camera tracking on and focuses the map on the bar. It then stores each city's distance
 * from the bar and shows, as the address text, the name of the first city in PubDistanceComparator
 * order. A null coordinate on the bar or on any city throws.
 */
package com.beldato.beldato.ui.map

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.mapbox.geojson.Point
import app.core.GeoUtils
import app.geo.GeoPoint
import app.model.Bar

class PubAddressClassA(
    val appContext: Context,
    val dialogState: MutableState<Boolean>,
    val modalState: SoftwareKeyboardController?,
    val viewModel: MapViewModel
) : (Bar) -> Unit {
    override fun invoke(it: Bar) {
        modalState?.hide()
        dialogState.value = false
        viewModel.selectCity(appContext, viewModel.mapView, null)
        viewModel.cameraState.value = true
        viewModel.mapState.focusOnDeal(appContext, viewModel.mapView, it)
        viewModel.mapState.centerPoint.value = Point.fromLngLat(it.coordinates?.longitude!!, it.coordinates?.latitude!!)

        viewModel.showCurrentLocation.value = true
        viewModel.zoomState.value = false

        val cityGeoPoint = GeoPoint(
            it.coordinates?.latitude!!,
            it.coordinates?.longitude!!
        )
        // Example: a computeDistance result of 1234 is 7.667 after scaling, toInt makes 7, so the
        // distance is 0.7.
        viewModel.cityList.forEach { it2 ->
            val tempGeoPoint = GeoPoint(
                it2.coordinates?.latitude!!,
                it2.coordinates?.longitude!!
            )
            // Distance in miles, truncated to one decimal place
            it2.distance = (GeoUtils.computeDistance(
                tempGeoPoint,
                cityGeoPoint
            ) * 0.000621371 * 10).toInt() / 10.0
        }
        // sortedWith returns a new list and leaves cityList's order unchanged; indexing it when
        // empty would throw.
        if (viewModel.cityList.isNotEmpty()){
            viewModel.addressText.value = viewModel.cityList.sortedWith(
                PubDistanceComparator()
            )[0].name.toString()
        }
    }
}
