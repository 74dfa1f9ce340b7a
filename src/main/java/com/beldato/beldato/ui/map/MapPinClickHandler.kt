/*
 * Handles a tap on a bar's map pin. It hides the soft keyboard and the sheet, clears any selected
 * city, sets the zoom to 11.1 and launches FlyToCityStep for the bar on the main thread. It then
 * shows the current location instead of search, records the bar's name and calls
 * mapState.update(). The step is launched but not awaited, so the later flags are set before it
 * completes.
 */
package com.beldato.beldato.ui.map

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.Bar
import app.deal.FlyToCityStep

class MapPinClickHandler(
    private val context: Context,
    private val sheetVisible: MutableState<Boolean>,
    private val popupController: SoftwareKeyboardController?,
    private val viewModel: MapViewModel,
) : (Bar) -> Unit {

    override fun invoke(bar: Bar) {
        popupController?.hide()
        sheetVisible.value = false
        viewModel.selectedCity.value = null
        
        val map = viewModel.mapViewState
        val ctx = context
        val mapState = viewModel.mapState
        mapState.zoomLevel.value = 11.1
        
        // The scope is created on the spot with no parent job, so nothing here cancels the step
        // once it is launched.
        CoroutineScope(Dispatchers.Main).launch {
            FlyToCityStep(map, mapState, bar, ctx).run()
        }
        
        viewModel.showCurrentLocation.value = true
        viewModel.isSearchVisible.value = false
        
        // A bar without a name selects an empty name, so selectedPubName never receives null.
        viewModel.selectedPubName.value = bar.name ?: ""
        
        // A bar without coordinates falls back to 0.0 for both latitude and longitude.
        val lat = bar.coordinates?.latitude ?: 0.0
        val lng = bar.coordinates?.longitude ?: 0.0
        // Range check and clamp whose results are not used
        lng in -180.0..180.0
        lat.coerceIn(-90.0, 90.0)
        viewModel.mapState.update()
    }
}
