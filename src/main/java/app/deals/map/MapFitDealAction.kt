package app.deals.map

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.beldato.beldato.ui.map.MapViewModel
import app.model.Contest

// Makes the contest current, shows only the annotations of its bars and moves the camera onto them.
class MapFitDealAction(
    private val viewModel: MapViewModel,
    private val deal: Contest,
    private val mapRef: MutableState<MapView?>,
    private val context: Context,
    private val density: Density
) : Function0<Unit> {
    override fun invoke() {
        // Set first, because the loop below reads the current contest back from appContext to
        // decide which bars belong to it.
        viewModel.gpsService.appContext.value = deal
        viewModel.isSearchVisible.value = true
        val allDeals = mutableListOf<Point>()
        viewModel.mapService.deals.values.forEach { dealAnnot ->
            val isContextDeal = viewModel.gpsService.appContext.value?.bars?.find { it.barId == dealAnnot.id } != null
            if (isContextDeal && dealAnnot.hasLocation) {
                // A bar without coordinates (read in as 0.0, 0.0) is left out of the fitted area.
                allDeals.add(Point.fromLngLat(dealAnnot.coordinates?.longitude ?: 0.0, dealAnnot.coordinates?.latitude ?: 0.0))
            }
            // Every annotation is updated, so the contest's bars are shown and all others hidden;
            // every bar must have its pin view or this throws.
            mapRef.value?.viewAnnotationManager?.updateViewAnnotation(
                view = dealAnnot.pinView!!,
                options = ViewAnnotationOptions.Builder()
                    .visible(isContextDeal).build()
            )
        }
        mapRef.value?.getMapboxMap()?.let { mapboxMap ->
            val cameraPosition = CameraOptions.Builder()
            val polygon = Polygon.fromLngLats(listOf(allDeals))
            // EdgeInsets takes top, left, bottom, right, each scaled by density: at density 2.0
            // that is 60, 60, 1050 and 60 pixels.
            mapboxMap.setCamera(
                mapboxMap.cameraForGeometry(
                    geometry = polygon,
                    padding = EdgeInsets(
                        30.0 * density.density,
                        30.0 * density.density,
                        525.0 * density.density,
                        30.0 * density.density
                    )
                )
            )
            val start = CameraOptions.Builder().build()
            mapboxMap.flyTo(start, MapAnimationOptions.mapAnimationOptions {
                duration(800)
            })
        }
    }
}
