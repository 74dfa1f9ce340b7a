/*
 * Runs after a request succeeds. It records the time for the bar's id, flags success, rebuilds the
 * map view and then calls onComplete.
 */
package com.beldato.beldato.ui.map

import android.content.Context
import app.model.Bar

class RequestSuccessHandler(
    val viewModel: MapViewModel,
    val cacheItem: Bar,
    val context: Context,
    val onComplete: () -> Unit
) : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        viewModel.mapService.lastRequestTimes.put(cacheItem.id ?: "", System.currentTimeMillis())
        viewModel.mapState.requestSucceeded.value = true
        viewModel.setupMapView(viewModel.mapViewState, context)
        onComplete()
    }
}
