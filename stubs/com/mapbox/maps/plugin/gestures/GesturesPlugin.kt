// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps.plugin.gestures

import java.util.concurrent.CopyOnWriteArrayList

/** The map view's gesture settings and listeners; the stand-in has no rotate or pitch gesture, so those flags are only held. */
class GesturesPlugin internal constructor() {
    var rotateEnabled: Boolean = true
    var pitchEnabled: Boolean = true

    internal val mapClickListeners = CopyOnWriteArrayList<OnMapClickListener>()
    internal val moveListeners = CopyOnWriteArrayList<OnMoveListener>()
}
