/*
 * Centres the map on the user's stored location, provided a location permission is held. Without
 * either the fine or the coarse permission, it only records the denial in locationGrantedState.
 * Otherwise it selects the city, sets the camera, GPS, address and zoom flags, and rebuilds the
 * map view. It then flies the camera to the stored location at zoom 10 over the given duration.
 */
package com.beldato.beldato.ui.map

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo

class LocateUserAction(
    private val context: Context,
    private val locationGrantedState: MutableState<Boolean>,
    private val viewModel: MapViewModel,
    private val gpsSet: MutableState<Boolean>,
    private val duration: Long
) : Function0<Unit> {
    override fun invoke() {
        val ctx = context
        // A result of 0 means PERMISSION_GRANTED, so holding either permission on its own is
        // enough to continue.
        if (
            ContextCompat.checkSelfPermission(ctx, "android.permission.ACCESS_FINE_LOCATION") != 0 &&
            ContextCompat.checkSelfPermission(ctx, "android.permission.ACCESS_COARSE_LOCATION") != 0
        ) {
            locationGrantedState.value = false
        } else {
            val vm = viewModel
            vm.selectCity(ctx, vm.mapViewState, null)
            vm.cameraState.value = true
            gpsSet.value = true
            vm.addressText.value = "you"
            vm.zoomState.value = true
            val mapState = vm.mapViewState
            vm.setupMapView(mapState, ctx)
            // A stored location of (0, 0) counts as no fix, and the user sees a toast instead of a
            // camera move.
            if (vm.mapState.currentLocation.value != LatLng(0.0, 0.0)) {
                val mapView = mapState.value
                if (mapView != null) {
                    val mapboxMap = mapView.getMapboxMap()
                    if (mapboxMap != null) {
                        val builder = CameraOptions.Builder()
                        val cameraOptions = CameraOptions.Builder().center(
                            Point.fromLngLat(
                                vm.mapState.currentLocation.value.longitude,
                                vm.mapState.currentLocation.value.latitude
                            )
                        ).zoom(1.0E1).build()
                        val animBuilder = MapAnimationOptions.Builder()
                        animBuilder.duration(duration)
                        // The flight only starts when both the map view and its MapboxMap exist;
                        // otherwise the camera stays put even though the flags above are already
                        // set.
                        mapboxMap.flyTo(
                            cameraOptions,
                            animBuilder.build()
                        )
                        // After the flight starts, the map state is reset and its zoom level is
                        // set to 10 to match the camera target.
                        vm.mapState.reset()
                        vm.mapState.zoomLevel.value = 1.0E1
                        builder.build()
                    }
                }
            } else {
                // A duration argument of 1 corresponds to Toast.LENGTH_LONG.
                Toast.makeText(ctx, "No User Location", 1).show()
            }
        }
    }
}
