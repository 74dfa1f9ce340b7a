/*
 * Handles a bar chosen on the map: it clears the visible journey, collapses the list and details
 * panels, then asks MapViewModel to select the bar's city and show it on the map.
 */
package app.deals.map

import android.content.Context
import androidx.compose.runtime.MutableState
import app.deal.FirebaseViewModel
import com.mapbox.maps.MapView
import com.beldato.beldato.ui.map.MapViewModel
import app.model.Bar

/**
 * Handler for deal selection in map view
 */
class DealSelectHandler(
    private val dealsViewModel: FirebaseViewModel,
    private val mapViewModel: MapViewModel,
    private val mapState: MutableState<MapView?>,
    private val context: Context
) : (Bar) -> Unit {
    override fun invoke(bar: Bar) {
        dealsViewModel.journeys.value.visibleState.value = null
        mapViewModel.listExpanded.value = false
        mapViewModel.detailsExpanded.value = false
        // Selection of the city runs before the map is moved to it.
        mapViewModel.selectCity(context, mapState, bar)
        mapViewModel.showCityOnMap(context, mapState, bar)
    }
}
