/*
 * Binds the view model, the shared full-screen flag, the map state and the context so that a
 * no-argument callback can run FirebaseViewModel.loadDeals with them.
 */
package app.deals.map

import android.content.Context
import androidx.compose.runtime.MutableState
import app.deal.FirebaseViewModel
import com.mapbox.maps.MapView

/**
 * Action wrapper for loading deals from the view model
 */
class LoadDealsAction(
    private val viewModel: FirebaseViewModel,
    private val fullScreenVis: MutableState<Boolean>,
    private val mapState: MutableState<MapView?>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        viewModel.loadDeals(fullScreenVis, context, mapState)
    }
}
