/*
 * Returns the MapView already held in the view model instead of building a new one; the context is
 * ignored, and the state must be non-null when this is called.
 */
package com.beldato.beldato.ui.map

import android.content.Context
import com.mapbox.maps.MapView

class MapViewFactory(
    private val viewModel: MapViewModel,
) : (Context) -> MapView {

    override fun invoke(ctx: Context): MapView {
        return viewModel.mapViewState.value!!
    }
}
