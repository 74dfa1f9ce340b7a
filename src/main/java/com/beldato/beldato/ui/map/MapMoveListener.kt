/*
 * Reacts to the end of a map drag. It compares the zoom stored in the map state with the camera's
 * live zoom. When the camera crosses the 11.0 or 9.5 boundary, it clears the selected deal, shows
 * search and records the new zoom. Separately, it measures how far the camera centre has drifted
 * from the point held in cityList, re-centring after large moves and re-geocoding a locality label
 * after larger ones. All work runs in a Main-dispatcher coroutine, with Geocoder calls moved to IO
 * or to the API 33 listener overload, and normally ends by refreshing the map service.
 */
package com.beldato.beldato.ui.map

import android.content.Context
import android.location.Geocoder
import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.OnMoveListener
import app.core.GeoUtils
import app.geo.GeoPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class MapMoveListener(private val context: Context, private val mapViewState: MutableState<MapView?>, private val viewModel: MapViewModel): OnMoveListener {
    override fun onMoveBegin(detector: MoveGestureDetector) {
    }

    /**
     * Returning false does not consume the move, so the map still pans with the gesture.
     */
    override fun onMove(detector: MoveGestureDetector): Boolean {
        return false
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
        try {
            // A fresh Main-dispatcher scope lets this code touch Compose state and the MapView.
            // The surrounding try covers only the launch call, so exceptions thrown later inside
            // the coroutine never reach its catch.
            CoroutineScope(Dispatchers.Main).launch {
                // The camera state is read once here, so every later branch geocodes and measures
                // from the centre at the moment the gesture ended.
                val cameraState = mapViewState.value?.getMapboxMap()?.cameraState
                val cameraCenter = cameraState?.center
                // zoomLevel holds the zoom last recorded by these branches and must hold a Double
                // for the cast. This branch fires when zooming out across 11, for example stored
                // 12.0 and camera 10.5.
                if ((viewModel.mapStateOf(viewModel).zoomLevel.value as Double) > 11.0 && (mapViewState.value?.getMapboxMap()?.cameraState?.zoom
                        ?: 11.0) <= 11.0
                ) {
                    viewModel.mapStateOf(viewModel).isReady.value = true
                    viewModel.selectionStateOf(viewModel).selectedDeal.value = null
                    viewModel.mapStateOf(viewModel).isSearchVisible.value = true
                    viewModel.mapStateOf(viewModel).isReady.value = true
                    viewModel.mapStateOf(viewModel).showCurrentLocation.value = false
                    viewModel.mapStateOf(viewModel).zoomLevel.value = (mapViewState.value?.getMapboxMap()?.cameraState?.zoom ?: 10.0)
                    viewModel.mapStateOf(viewModel).setupMapView(mapViewState,context)
                    viewModel.mapStateOf(viewModel).requestLocation()
                    Log.e(viewModel.getLogTag(), "zoom change")
                } else if ((viewModel.mapStateOf(viewModel).zoomLevel.value as Double) in 9.5..11.0
                    && ((mapViewState.value?.getMapboxMap()?.cameraState?.zoom ?: 11.0) < 9.5
                            || (mapViewState.value?.getMapboxMap()?.cameraState?.zoom ?: 11.0) > 11.0)) {
                    // Reached when the stored zoom lay in 9.5..11.0 and the camera left that band
                    // in either direction, for example stored 10.0 moving to a camera zoom of 12.0
                    // or 9.0.
                    viewModel.mapStateOf(viewModel).isReady.value = true
                    viewModel.selectionStateOf(viewModel).selectedDeal.value = null
                    viewModel.mapStateOf(viewModel).isSearchVisible.value = true
                    viewModel.mapStateOf(viewModel).isReady.value = true
                    viewModel.mapStateOf(viewModel).showCurrentLocation.value = false
                    viewModel.mapStateOf(viewModel).zoomLevel.value = (mapViewState.value?.getMapboxMap()?.cameraState?.zoom
                        ?: 0.0)
                    viewModel.mapStateOf(viewModel).setupMapView(mapViewState,context)
                    viewModel.mapStateOf(viewModel).requestLocation()
                    Log.e(viewModel.getLogTag(), "zoom change")
                } else if ((viewModel.mapStateOf(viewModel).zoomLevel.value as Double) < 9.5 && (mapViewState.value?.getMapboxMap()?.cameraState?.zoom ?: 0.0) >= 9.5
                ) {
                    // Reached when zooming in across 9.5, for example stored 9.0 and camera 10.0.
                    // Here the location request comes first, and instead of re-running map setup,
                    // the locality label is refreshed in the background.
                    viewModel.mapStateOf(viewModel).requestLocation()
                    viewModel.mapStateOf(viewModel).isReady.value = true
                    viewModel.selectionStateOf(viewModel).selectedDeal.value = null
                    viewModel.mapStateOf(viewModel).isSearchVisible.value = true
                    viewModel.mapStateOf(viewModel).isReady.value = true
                    viewModel.mapStateOf(viewModel).showCurrentLocation.value = false
                    viewModel.mapStateOf(viewModel).zoomLevel.value = (mapViewState.value?.getMapboxMap()?.cameraState?.zoom
                        ?: 0.0)
                    Log.e(viewModel.getLogTag(), "zoom change")

                    // Geocoding runs in its own IO scope, so the Main coroutine continues to the
                    // distance check without waiting for the label.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val geocoder = Geocoder(context, Locale.getDefault())
                            // API 33+ uses the listener overload. Older APIs only call the
                            // geocoder when GeoUtils reports it available. The label is the
                            // locality (the banner reads "near <label>"), or empty with no result.
                            if (Build.VERSION.SDK_INT >= 33) {
                                geocoder.getFromLocation(
                                    cameraCenter?.latitude() ?: viewModel.mapStateOf(viewModel).addressText.value.latitude,
                                    cameraCenter?.longitude() ?: viewModel.mapStateOf(viewModel).addressText.value.longitude,
                                    1
                                ) { addresses ->
                                    viewModel.locationLabel.value =
                                        if (addresses.isNotEmpty()) addresses[0].locality ?: "" else ""
                                }
                            } else if (GeoUtils.isGeocoderAvailable(context)) {
                                @Suppress("DEPRECATION") val location = geocoder.getFromLocation(cameraCenter?.latitude() ?: 0.0, cameraCenter?.longitude() ?: 0.0, 1)
                                viewModel.locationLabel.value =
                                    if (location?.isNotEmpty() == true) { location?.get(0)?.locality ?: "" } else { "" }
                            }
                        } catch (e: Exception) {
                            // A failure here is only logged, leaving the previous label in place.
                            Log.e(viewModel.getLogTag(), "map listener error = $e")
                            FirebaseCrashlytics.getInstance()
                                .log("Geocoder move end error = ${e.localizedMessage}")
                        }
                    }
                }
                try {
                    // Measures from the camera centre, falling back to the addressText
                    // coordinates, to the cityList point, or to 0.0,0.0 when cityList is null.
                    val distanceAway = GeoUtils.distanceBetween(
                        GeoPoint(
                        cameraCenter?.latitude() ?: viewModel.mapStateOf(viewModel).addressText.value.latitude,
                        cameraCenter?.longitude() ?: viewModel.mapStateOf(viewModel).addressText.value.longitude),
                        GeoPoint(viewModel.mapStateOf(viewModel).cityList.value?.latitude() ?: 0.0,
                        viewModel.mapStateOf(viewModel).cityList.value?.longitude() ?: 0.0),
                    )

                    // Both thresholds test the distance computed before cityList moves, so 25000
                    // runs this block and the next, while 15000 runs only this one. Moving
                    // cityList to the camera centre makes later moves measure from here.
                    if (distanceAway > 10000f) {
                        viewModel.mapStateOf(viewModel).cityList.value = cameraCenter
                        viewModel.setupMapView(mapViewState,context)
                    }
                    if (distanceAway > 20000f) {
                        if (GeoUtils.isGeocoderAvailable(context)) {
                            viewModel.showCurrentLocation.value = true
                            viewModel.mapStateOf(viewModel).requestLocation()
                            // A branch above may already have updated zoomLevel during this same
                            // call, so this test can see the zoom the gesture just ended at.
                            if ((viewModel.mapStateOf(viewModel).zoomLevel.value as Double) > 9.5) {
                                val geocoder = Geocoder(context, Locale.getDefault())
                                if (Build.VERSION.SDK_INT >= 33) {
                                    // On API 33+ the result arrives through GeocodeResultHandler
                                    // instead of an inline lambda.
                                    geocoder.getFromLocation(
                                        cameraCenter?.latitude() ?: viewModel.mapStateOf(viewModel).addressText.value.latitude,
                                        cameraCenter?.longitude() ?: viewModel.mapStateOf(viewModel).addressText.value.longitude, 1,
                                        GeocodeResultHandler(viewModel)
                                    )
                                } else {
                                    // Older APIs make the blocking call on IO through withContext,
                                    // then assign the label back on Main. A null or empty result
                                    // sets the label to empty.
                                    @Suppress("DEPRECATION") val addressList = withContext(Dispatchers.IO) { geocoder.getFromLocation(
                                        cameraCenter?.latitude() ?: viewModel.mapStateOf(viewModel).addressText.value.latitude,
                                        cameraCenter?.longitude() ?: viewModel.mapStateOf(viewModel).addressText.value.longitude,
                                        1
                                    ) }
                                    viewModel.locationLabel.value =
                                        if (addressList?.isNotEmpty() == true) { addressList?.get(0)?.locality ?: "" } else { "" }
                                }
                            }
                        }
                    }
                    // The refresh runs after every gesture end, whatever the distance, unless
                    // something earlier in this try threw first.
                    viewModel.mapServiceOf(viewModel).refresh()
                } catch (e: Exception) {
                    Log.e(viewModel.getLogTag(), "map moved geocoding error = $e")
                    FirebaseCrashlytics.getInstance()
                        .log("Geocoder map move end 2 = ${e.localizedMessage}")
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("On map move end error = ${e.localizedMessage}")
        }
    }
}
