package app.deals.map

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Density
import androidx.lifecycle.viewmodel.compose.viewModel as composeViewModel
import app.deal.FirebaseViewModel
import app.model.Bar
import com.beldato.beldato.ui.map.MapViewModel
import com.mapbox.maps.MapView

/**
 * One row of the bar list: the bar's row (showBarDetails). A tap on it is gated by DealClickHandler
 * (sign in, subscribe, or the details); its location column shows the bar on the map
 * (DealSelectHandler).
 */
@Composable
fun BarListItem(
    bar: Bar,
    viewModel: MapViewModel,
    loginDialogVis: MutableState<Boolean>,
    subscriptionDialogVis: MutableState<Boolean>,
    detailsScreenVis: MutableState<Boolean>,
    map: MutableState<MapView?>,
    context: Context,
    density: Density
) {
    val dealsViewModel: FirebaseViewModel = composeViewModel()
    // The row has no deal info panel of its own; DealClickHandler closes this one.
    val dealInfoVis = remember { mutableStateOf(false) }
    BarDetailsScreen.showBarDetails(
        bar,
        viewModel,
        loginDialogVis,
        subscriptionDialogVis,
        detailsScreenVis,
        false,
        null,
        DealClickHandler(dealsViewModel, dealInfoVis, viewModel, map, context, loginDialogVis, subscriptionDialogVis, detailsScreenVis),
        DealSelectHandler(dealsViewModel, viewModel, map, context)
    )
}
