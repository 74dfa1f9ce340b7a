// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps.viewannotation

import com.mapbox.maps.ViewAnnotationOptions

/** Builds view annotation options: viewAnnotationOptions { geometry(point); anchor(...) }. */
inline fun viewAnnotationOptions(block: ViewAnnotationOptions.Builder.() -> Unit): ViewAnnotationOptions =
    ViewAnnotationOptions.Builder().apply(block).build()
