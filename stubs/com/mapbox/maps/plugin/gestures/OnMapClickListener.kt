// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point

/** Told the point of a tap on the map; true takes the click from the listeners after it. */
fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}
