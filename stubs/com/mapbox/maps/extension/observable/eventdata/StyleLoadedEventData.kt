// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps.extension.observable.eventdata

/** When the style load began and ended (SystemClock.elapsedRealtime, ms). */
data class StyleLoadedEventData(val begin: Long, val end: Long?)
