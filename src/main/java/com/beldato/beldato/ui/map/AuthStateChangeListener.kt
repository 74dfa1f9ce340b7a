/*
 * Reacts to Firebase sign-in changes for the map screen. When no user is signed in, it empties the
 * map and GPS item lists and then rebuilds the map view. When a user is present, it rebuilds the
 * map view first and then reloads the map items.
 */
package com.beldato.beldato.ui.map

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.maps.MapView

class AuthStateChangeListener(
    private val context: Context,
    private val map: MutableState<MapView?>,
    private val viewModel: MapViewModel
) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        Log.e(viewModel.TAG, "vm auth listener")
        if (auth.getCurrentUser() == null) {
            viewModel.mapService.items.clear()
            viewModel.gpsService.items.clear()
            viewModel.setupMapView(map, context)
        } else {
            viewModel.setupMapView(map, context)
            viewModel.mapService.reload()
        }
    }
}
