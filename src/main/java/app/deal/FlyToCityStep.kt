package app.deal

import android.content.Context
import androidx.compose.runtime.MutableState
import app.model.Bar
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo

/**
 * Flies the camera to the given deal, then re-centres on it and refreshes the pins.
 */
internal fun flyToCityStep(mapViewRef: MutableState<MapView?>, modelRef: MapManager, activeDeal: Bar?, context: Context) {
    val mapboxMap = mapViewRef.value?.getMapboxMap()
    if (mapboxMap != null) {
        val builder = CameraOptions.Builder()
        // The 4000 ms flight is animated; the centre point and pins below update at once, not when
        // it ends.
        mapboxMap.flyTo(modelRef.buildCameraOptions(activeDeal), MapAnimationOptions.Builder().duration(4000).build())
        builder.build()
    }
    // A null deal or missing coordinates centres on 0,0.
    val lng = if (activeDeal != null) activeDeal.coordinates?.longitude ?: 0.0 else 0.0
    val lat = if (activeDeal != null) activeDeal.coordinates?.latitude ?: 0.0 else 0.0
    modelRef.centerPoint.value = Point.fromLngLat(lng.toDouble(), lat.toDouble())
    modelRef.refreshDealDistances()
    modelRef.swapPins(mapViewRef, context)
}

/**
 * The fly-to as a step a coroutine runs: flyToCityStep with the map, the manager, the bar and the
 * context.
 */
class FlyToCityStep(
    private val mapViewRef: MutableState<MapView?>,
    private val modelRef: MapManager,
    private val activeDeal: Bar?,
    private val context: Context
) : Runnable {
    override fun run() = flyToCityStep(mapViewRef, modelRef, activeDeal, context)
}
