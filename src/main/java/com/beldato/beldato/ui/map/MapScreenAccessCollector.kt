package com.beldato.beldato.ui.map

import android.content.Context
import com.google.firebase.auth.FirebaseAuth

suspend fun MapScreenAccessCollector(
    coroutineScope: i2.x_2,
    isSignedInState: h1.i1_2<Boolean>,
    viewModel: MapViewModel,
    showPaywallState: h1.i1_2<Boolean>,
    appContext: Context
) {
    // Each collected zoom below 10 gates access in a fixed order: with no signed-in user, set
    // isSignedInState; else if placesFilter is set, raise signInErrorState; otherwise show the
    // paywall.
    t0.i_2.e(coroutineScope) { _: i2.q_2, outerMapZoom: Float ->
        if (outerMapZoom < 10f) {
            val firebaseAuth = FirebaseAuth.getInstance()
            val currentUser = firebaseAuth.currentUser
            if (currentUser == null) {
                isSignedInState.value = true
            } else if (viewModel.placesFilter.value) {
                viewModel.signInErrorState.value = true
            } else {
                showPaywallState.value = true
            }
        } else if (outerMapZoom > -10f) {
            val mapViewState = viewModel.mapViewState
            viewModel.selectCity(appContext, mapViewState, null)
            viewModel.cameraState.value = true
        }
    }
}
