// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps.plugin.gestures

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

val MapView.gestures: GesturesPlugin
    get() = gesturesPlugin

/** Adds a listener told of each tap on the map that no annotation view took. */
fun MapboxMap.addOnMapClickListener(onMapClickListener: OnMapClickListener) {
    mapView.gesturesPlugin.mapClickListeners.add(onMapClickListener)
}

/** Adds a listener told of each drag on the map. */
fun MapboxMap.addOnMoveListener(onMoveListener: OnMoveListener) {
    mapView.gesturesPlugin.moveListeners.add(onMoveListener)
}
