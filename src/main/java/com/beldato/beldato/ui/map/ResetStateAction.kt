/*
 * Resets the map screen: it sets the camera flag, collapses the list and sets visibleState to
 * true, which makes MapAnimatedContent full height.
 */
package com.beldato.beldato.ui.map

import androidx.compose.runtime.MutableState

class ResetStateAction(
    val visibleState: MutableState<Boolean>,
    val viewModel: MapViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.cameraState.value = true
        viewModel.listExpanded.value = false
        visibleState.value = true
    }
}
