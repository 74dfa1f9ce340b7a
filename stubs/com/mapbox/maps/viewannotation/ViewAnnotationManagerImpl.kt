// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps.viewannotation

import android.view.View
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationOptions

/**
 * Keeps annotation views as children of the map view, each moved so that its anchor sits on the pixel
 * of its point. Options visible false hides the view (GONE), true shows it; a selected view is drawn
 * above the others. Overlap is not checked.
 */
internal class ViewAnnotationManagerImpl(private val mapView: MapView) : ViewAnnotationManager {

    private val annotations = LinkedHashMap<View, ViewAnnotationOptions>()

    override fun addViewAnnotation(view: View, options: ViewAnnotationOptions) {
        require(options.geometry != null) { "A view annotation needs a geometry" }
        check(!annotations.containsKey(view)) { "This view annotation was already added: remove it first" }
        annotations[view] = options
        mapView.addView(view)
        apply(view, options)
    }

    override fun removeViewAnnotation(view: View): Boolean {
        if (annotations.remove(view) == null) return false
        if (view.parent === mapView) mapView.removeView(view)
        return true
    }

    override fun updateViewAnnotation(view: View, options: ViewAnnotationOptions): Boolean {
        val old = annotations[view] ?: return false
        val merged = ViewAnnotationOptions.Builder()
            .geometry(options.geometry ?: old.geometry)
            .allowOverlap(options.allowOverlap ?: old.allowOverlap)
            .visible(options.visible ?: old.visible)
            .anchor(options.anchor ?: old.anchor)
            .selected(options.selected ?: old.selected)
            .build()
        annotations[view] = merged
        // A view taken out of the map by its owner comes back with the update.
        if (view.parent == null) mapView.addView(view)
        apply(view, merged)
        return true
    }

    override fun getViewAnnotationOptionsByView(view: View): ViewAnnotationOptions? = annotations[view]

    /** Puts every annotation view on the pixel of its point (after a camera or size change). */
    fun placeAll() {
        annotations.forEach { (view, options) -> place(view, options) }
    }

    private fun apply(view: View, options: ViewAnnotationOptions) {
        options.visible?.let { view.visibility = if (it) View.VISIBLE else View.GONE }
        if (options.selected == true && view.parent === mapView) view.bringToFront()
        place(view, options)
    }

    private fun place(view: View, options: ViewAnnotationOptions) {
        val point = options.geometry as? Point ?: return
        if (view.parent !== mapView) return
        val pixel = mapView.getMapboxMap().pixelForCoordinate(point)
        val width = (if (view.measuredWidth > 0) view.measuredWidth else view.layoutParams?.width ?: 0).coerceAtLeast(0)
        val height = (if (view.measuredHeight > 0) view.measuredHeight else view.layoutParams?.height ?: 0).coerceAtLeast(0)
        val (anchorX, anchorY) = when (options.anchor ?: ViewAnnotationAnchor.CENTER) {
            ViewAnnotationAnchor.TOP_LEFT -> 0 to 0
            ViewAnnotationAnchor.TOP_RIGHT -> width to 0
            ViewAnnotationAnchor.BOTTOM_LEFT -> 0 to height
            ViewAnnotationAnchor.BOTTOM_RIGHT -> width to height
            ViewAnnotationAnchor.LEFT -> 0 to height / 2
            ViewAnnotationAnchor.RIGHT -> width to height / 2
            ViewAnnotationAnchor.TOP -> width / 2 to 0
            ViewAnnotationAnchor.BOTTOM -> width / 2 to height
            ViewAnnotationAnchor.CENTER -> width / 2 to height / 2
        }
        view.x = (pixel.x - anchorX).toFloat()
        view.y = (pixel.y - anchorY).toFloat()
    }
}
