// Stand-in for Mapbox's map SDK (not served): a plain view that places annotation views by Web-Mercator projection.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.StyleLoadedEventData
import com.mapbox.maps.plugin.delegates.listeners.OnStyleLoadedListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

/**
 * The camera (centre, zoom, padding) of one map view and the projection between points and the view's
 * pixels: Web-Mercator, the world 512 dp wide at zoom 0, doubling with each zoom level. Camera changes
 * happen at once. A style is never fetched or drawn: loading one only records its URI and tells the
 * style-loaded listeners.
 */
class MapboxMap internal constructor(internal val mapView: MapView) {

    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var zoom = 0.0
    private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    private val styleLoadedListeners = CopyOnWriteArrayList<OnStyleLoadedListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    internal var styleUri: String? = null
        private set

    /** Records the URI; the style-loaded listeners hear of it on the main thread. */
    fun loadStyleUri(styleUri: String) {
        this.styleUri = styleUri
        val begin = SystemClock.elapsedRealtime()
        mainHandler.post {
            val eventData = StyleLoadedEventData(begin, SystemClock.elapsedRealtime())
            styleLoadedListeners.forEach { it.onStyleLoaded(eventData) }
        }
    }

    fun addOnStyleLoadedListener(onStyleLoadedListener: OnStyleLoadedListener) {
        styleLoadedListeners.add(onStyleLoadedListener)
    }

    val cameraState: CameraState
        get() = CameraState(center, padding, zoom)

    /** Sets the fields the options hold; the others stay. */
    fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.center?.let { center = it }
        cameraOptions.zoom?.let { zoom = it.coerceIn(MIN_ZOOM, MAX_ZOOM) }
        cameraOptions.padding?.let { padding = it }
        mapView.onCameraChanged()
    }

    /**
     * The camera that shows all of the geometry's points inside the view less the padding: centred on
     * their bounds, zoomed as close as they fit. No points give empty options. Before the view has a
     * size the zoom stays as it is.
     */
    fun cameraForGeometry(geometry: Geometry, padding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0)): CameraOptions {
        val points = ArrayList<Point>()
        collectPoints(geometry, points)
        if (points.isEmpty()) return CameraOptions.Builder().build()
        val minX = points.minOf { mercatorX(it.longitude()) }
        val maxX = points.maxOf { mercatorX(it.longitude()) }
        val minY = points.minOf { mercatorY(it.latitude()) }
        val maxY = points.maxOf { mercatorY(it.latitude()) }
        val fitCenter = Point.fromLngLat(longitude((minX + maxX) / 2), latitude((minY + maxY) / 2))
        val width = mapView.width - padding.left - padding.right
        val height = mapView.height - padding.top - padding.bottom
        val fitZoom = if (width <= 0 || height <= 0) zoom else {
            val base = TILE_SIZE_DP * density()
            min(log2(width / ((maxX - minX) * base)), log2(height / ((maxY - minY) * base))).coerceIn(MIN_ZOOM, MAX_ZOOM)
        }
        return CameraOptions.Builder().center(fitCenter).zoom(fitZoom).padding(padding).build()
    }

    /** The pixel of the view where the point shows (the nearest copy of the world across the date line). */
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val size = worldSize()
        var dx = (mercatorX(coordinate.longitude()) - mercatorX(center.longitude())) * size
        if (dx > size / 2) dx -= size
        if (dx < -size / 2) dx += size
        val dy = (mercatorY(coordinate.latitude()) - mercatorY(center.latitude())) * size
        return ScreenCoordinate(centerPixelX() + dx, centerPixelY() + dy)
    }

    /** The point that shows at the view's pixel. */
    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val size = worldSize()
        var x = mercatorX(center.longitude()) + (pixel.x - centerPixelX()) / size
        x -= Math.floor(x)
        val y = (mercatorY(center.latitude()) + (pixel.y - centerPixelY()) / size).coerceIn(0.0, 1.0)
        return Point.fromLngLat(longitude(x), latitude(y))
    }

    /** Moves the map with a drag of dx, dy pixels: what was under the finger stays under it. */
    internal fun panBy(dx: Double, dy: Double) {
        center = coordinateForPixel(ScreenCoordinate(centerPixelX() - dx, centerPixelY() - dy))
        mapView.onCameraChanged()
    }

    // The camera's centre shows in the middle of the view less the padding.
    private fun centerPixelX() = padding.left + (mapView.width - padding.left - padding.right) / 2
    private fun centerPixelY() = padding.top + (mapView.height - padding.top - padding.bottom) / 2

    private fun density() = mapView.resources.displayMetrics.density.toDouble()

    private fun worldSize() = TILE_SIZE_DP * density() * 2.0.pow(zoom)

    private fun collectPoints(geometry: Geometry, into: MutableList<Point>) {
        when (geometry) {
            is Point -> into.add(geometry)
            is GeometryCollection -> geometry.geometries().forEach { collectPoints(it, into) }
            is CoordinateContainer<*> -> collectCoordinates(geometry.coordinates(), into)
        }
    }

    private fun collectCoordinates(coordinates: Any?, into: MutableList<Point>) {
        when (coordinates) {
            is Point -> into.add(coordinates)
            is List<*> -> coordinates.forEach { collectCoordinates(it, into) }
        }
    }

    private companion object {
        const val TILE_SIZE_DP = 512.0
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 22.0
        const val MAX_LATITUDE = 85.051128779806604

        // Web-Mercator: longitude and latitude as fractions 0..1 of the world, from the west edge
        // and from the north edge.
        fun mercatorX(longitude: Double) = (longitude + 180.0) / 360.0

        fun mercatorY(latitude: Double): Double {
            val phi = Math.toRadians(latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE))
            return (1.0 - ln(tan(PI / 4 + phi / 2)) / PI) / 2.0
        }

        fun longitude(x: Double) = x * 360.0 - 180.0

        fun latitude(y: Double) = Math.toDegrees(atan(sinh(PI * (1.0 - 2.0 * y))))
    }
}
