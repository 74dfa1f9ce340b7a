package app.deals.map

import android.content.Context
import androidx.compose.runtime.MutableState
import app.deal.FirebaseViewModel
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.maps.MapView
import com.beldato.beldato.ui.map.MapViewModel
import app.model.Bar

/**
 * Handler for when a deal item is clicked in the journey list
 */
class DealClickHandler(
    private val dealsViewModel: FirebaseViewModel,
    private val dealInfoVis: MutableState<Boolean>,
    private val mapViewModel: MapViewModel,
    private val mapState: MutableState<MapView?>,
    private val context: Context,
    private val loginDialogVis: MutableState<Boolean>,
    private val subscriptionDialogVis: MutableState<Boolean>,
    private val detailsScreenVis: MutableState<Boolean>
) : (Bar) -> Unit {
    override fun invoke(bar: Bar) {
        // Clears the visible journey and closes the info panel and list before selecting the bar's
        // city.
        dealsViewModel.journeys.value.visibleState.value = null
        dealInfoVis.value = false
        mapViewModel.listExpanded.value = false
        mapViewModel.selectCity(context, mapState, bar)
        // A signed-out user gets the login dialog. A signed-in user without a subscription gets the
        // subscription dialog. Only then does the details screen open.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            loginDialogVis.value = true
        } else {
            if (!mapViewModel.placesFilter.value) {
                subscriptionDialogVis.value = true
            } else {
                detailsScreenVis.value = true
            }
        }
    }
}
