package com.beldato.beldato.ui.map

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.maps.MapView

/**
 * Handles a failed location request by falling back to the saved location, when one exists.
 */
class LocationFailureListener(
    private val context: Context,
    private val map: MutableState<MapView?>,
    private val gpsSet: MutableState<Boolean>,
    private val viewModel: MapViewModel
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e("DEV", "line 847")
        // getLocalizedMessage() may return null, and then the log line reads "location error =
        // null".
        FirebaseCrashlytics.getInstance().log("location error = " + e.getLocalizedMessage())
        val lat = viewModel.mapState.defaultCenter.value.latitude
        // Fall back to the saved location only when it differs from the default coordinates
        if (lat != 44.986656 || viewModel.mapState.defaultCenter.value.longitude != -93.258133) {
            // The distances are refreshed before userLocation is assigned, so the saved location is
            // the value that remains.
            viewModel.mapState.refreshDealDistances()
            viewModel.mapState.userLocation.value = viewModel.mapState.defaultCenter.value
            viewModel.showCityOnMap(context, map, null)
            Log.e("DEV", "842")
            // Set only on this fallback path. If the saved location holds the default coordinates,
            // gpsSet keeps its value.
            gpsSet.value = true
        }
    }
}
