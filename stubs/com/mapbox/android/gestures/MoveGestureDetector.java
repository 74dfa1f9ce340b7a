// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.android.gestures;

/** Handed to the move listeners for each drag on the map view; it carries nothing the listeners read. */
public class MoveGestureDetector {
}
