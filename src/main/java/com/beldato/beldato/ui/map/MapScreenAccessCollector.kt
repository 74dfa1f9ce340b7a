/*
 * Suspends while watching vertical drags on the pointer scope and turns each reported drag amount
 * into state changes on the view model and the two flags.
 */
package com.beldato.beldato.ui.map

import android.content.Context
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import com.google.firebase.auth.FirebaseAuth

suspend fun MapScreenAccessCollector(
    coroutineScope: PointerInputScope,
    isSignedInState: MutableState<Boolean>,
    viewModel: MapViewModel,
    showPaywallState: MutableState<Boolean>,
    appContext: Context
) {
    coroutineScope.detectVerticalDragGestures { _: PointerInputChange, outerMapZoom: Float ->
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
