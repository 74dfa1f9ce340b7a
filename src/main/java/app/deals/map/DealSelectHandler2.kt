/*
 * Selection callback that stores the captured deal as selected, then has the view model show the
 * invoked bar's city on the map.
 */
package app.deals.map

import android.content.Context
import com.mapbox.maps.MapView
import com.beldato.beldato.ui.map.MapViewModel
import androidx.compose.runtime.MutableState
import app.model.Bar

class DealSelectHandler2(private val viewModel: MapViewModel, private val deal: Bar, private val mapRef: MutableState<MapView?>, private val context: Context) : Function1<Bar, Unit> {
    override fun invoke(items: Bar) {
        viewModel.selectedState.value = deal
        viewModel.showCityOnMap(context, mapRef, items)
    }
}
