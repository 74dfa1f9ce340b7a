// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps.viewannotation

import android.view.View
import com.mapbox.maps.ViewAnnotationOptions

/** Android views shown on the map, each kept at the point of its options' geometry. */
interface ViewAnnotationManager {
    /** Adds the view to the map; the options need a geometry, and a view can be added once. */
    fun addViewAnnotation(view: View, options: ViewAnnotationOptions)

    /** Takes the view off the map; false if it was not there. */
    fun removeViewAnnotation(view: View): Boolean

    /** Changes the options the given ones set, keeping the rest; false if the view is not on the map. */
    fun updateViewAnnotation(view: View, options: ViewAnnotationOptions): Boolean

    /** The view's options, or null if it is not on the map. */
    fun getViewAnnotationOptionsByView(view: View): ViewAnnotationOptions?
}
