/*
 * Handles taps on the Mapbox map by taking the deal pin closest to the tap, as ordered by
 * PinDistanceComparator. The pin is passed to MapManager.onPinClicked only if it is visible and
 * lies within a hit radius that shrinks as zoom rises. Otherwise the selected location is cleared,
 * pins are redrawn and tracking is re-enabled. Exceptions are logged to Crashlytics and Logcat,
 * and the method returns false on every path.
 */
package app.deal

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.core.GeoUtils
import app.geo.GeoPoint
import app.model.Bar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.plugin.gestures.OnMapClickListener

/**
 * Opens the nearest visible pin within a zoom-dependent radius of the clicked point,
 * or clears the selection when there is none.
 */
internal class MapClickListener(
    private val modelRef: MapManager,
    private val mapViewRef: MutableState<MapView?>,
    private val contextRef: Context
) : OnMapClickListener {

    override fun onMapClick(pointClicked: Point): Boolean {
        val model = modelRef
        val TAG = model.TAG

        // While labels are shown, any tap switches back to clusters and clears the rating action
        // before the hit test.
        if (model.showLabels.value == true) {
            model.locationManager.setRatingAction(false)
            model.showClusters.value = true
        }
        try {
            // The selection is cleared first, so a miss or an exception leaves nothing selected
            // unless a later step sets it again.
            model.dealManager.locationState.value = null

            var sortedDeal: Bar? = null
            // With no deals the candidate stays null and control falls through to the
            // clear-selection path.
            if (!model.dealManager.getDealsManager().isEmpty()) {
                val list = model.dealManager.getDealsManager().values.toList()
                val comparator = PinDistanceComparator(pointClicked)
                // The whole list is sorted only to take its first element, the pin nearest the
                // offset tap point.
                val adapter = list.sortedWith<Bar>(comparator)
                val barList = adapter
                sortedDeal = barList[0]
            }

            val mapView = mapViewRef.value
            if (sortedDeal != null) {
                try {
                    var options: ViewAnnotationOptions? = null
                    if (mapView != null && mapView.viewAnnotationManager != null) {
                        // If pinView is null this throws, the catch logs it, and the pin stays a
                        // candidate.
                        options = mapView.viewAnnotationManager!!.getViewAnnotationOptionsByView(sortedDeal.pinView!!)
                    }
                    // a pin hidden on the map cannot be clicked
                    if (options != null && ((options!!.visible == false))) {
                        // A hidden nearest pin is not replaced by the next-nearest one; the tap is
                        // treated as a miss.
                        sortedDeal = null
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log("check pin visibility click listener = " + e.localizedMessage)
                }
            }


            // Without a map view the default of 10 falls below every threshold and keeps the
            // widest radius, 2000.
            var zoom = 10.0
            if (mapView != null) {
                zoom = mapView.getMapboxMap().cameraState.zoom
            }
            // the closer the camera, the smaller the area around a pin that counts as a hit
            var clickRadius = 2000
            // Thresholds are checked from highest down, for example zoom 14 gives 250, 13.2 gives
            // 1000, 12 gives 1500 and 10.5 gives 2000.
            if (zoom >= 13.5) {
                clickRadius = (1000 / 4)
            } else if (zoom >= 13.0) {
                clickRadius = 1000
            } else if (zoom >= 11) {
                clickRadius = 1500
            }

            val fitBounds = model.fitBounds
            val mapReady = model.mapReady
            val context = contextRef
            if (sortedDeal != null) {
                val pinPoint = GeoPoint(sortedDeal.coordinates?.latitude!!, sortedDeal.coordinates?.longitude!!)
                // The hit test uses the same southward offset as the comparator, so it measures
                // the distance the pin was ranked by.
                val currentPoint = GeoPoint(pointClicked.latitude() - 0.001, pointClicked.longitude())
                val distance = GeoUtils.distanceBetween(pinPoint, currentPoint)
                if (distance < clickRadius) {
                    val filterAvailableOnly = model.filterAvailableOnly.value == true
                    // With the available-only filter on, both outcomes open the pin and stop bound
                    // fitting, but only a pin with a redeemed time is also stored as
                    // locationState.
                    if (filterAvailableOnly == true) {
                        val redeemedTime = model.dealManager.redeemedTimes.get(sortedDeal.id)
                        if (redeemedTime == null) {
                            model.onPinClicked(context, mapViewRef, sortedDeal)
                            mapReady.value = true
                            fitBounds.value = false
                            return false
                        }
                        model.onPinClicked(context, mapViewRef, sortedDeal)
                        model.dealManager.locationState.value = sortedDeal
                        mapReady.value = true
                        fitBounds.value = false
                        Log.e(TAG, "Deals empty")
                        return false
                    }
                    // With the filter off, only onPinClicked runs; mapReady and fitBounds keep
                    // their values.
                    model.onPinClicked(context, mapViewRef, sortedDeal)
                    return false
                }
            }
            // Reached for no deals, a hidden nearest pin, or a tap outside the radius.
            model.dealManager.locationState.value = null
            model.swapPins(mapViewRef, context)
            model.trackingEnabled.value = true
            mapReady.value = true
            fitBounds.value = false
            Log.e(TAG, "Deals empty null = " + sortedDeal)

        } catch (e: Exception) {
            // The exception is swallowed, so state changes made before it stay in place.
            FirebaseCrashlytics.getInstance().log(TAG + ", map click error line = " + e.localizedMessage)
            Log.e(TAG, "map click exception = " + e.localizedMessage)
        }
        return false
    }

    /**
     * Orders pins by their distance to the clicked point, which is offset slightly south.
     */
    internal class PinDistanceComparator(private val pointClicked: Point) : Comparator<Bar?> {

        override fun compare(pin1: Bar?, pin2: Bar?): Int {
            val distance1 = distanceFromPoint(pin1)
            val distance2 = distanceFromPoint(pin2)
            return compareValues(distance1, distance2)
        }

        private fun distanceFromPoint(pin: Bar?): Double {
            val pinPoint = GeoPoint(pin!!.coordinates?.latitude!!, pin!!.coordinates?.longitude!!)
            val currentGeo = GeoPoint(pointClicked.latitude() - 0.001, pointClicked.longitude())
            return GeoUtils.distanceBetween(pinPoint, currentGeo)
        }
    }
}
