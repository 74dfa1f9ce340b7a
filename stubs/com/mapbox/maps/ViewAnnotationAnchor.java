// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps;

/** Which point of an annotation view sits on its geometry. */
public enum ViewAnnotationAnchor {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    CENTER
}
