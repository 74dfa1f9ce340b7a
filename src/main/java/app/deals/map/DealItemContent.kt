/*
 * Renders one row of the journey panel's list: the first row carries the journey's header, and
 * every row shows the bar for its stop. The bar is looked up by id in the map view model's
 * dealManager.deals. It is then passed to BarDetailsScreen.showBarDetails along with the panel's
 * dialog and full-screen flags and two handlers built from the deals view model and the map view
 * model.
 */
package app.deals.map

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.deal.FirebaseViewModel
import app.model.BarOrder
import app.model.Contest
import com.beldato.beldato.ui.map.MapViewModel
import com.mapbox.maps.MapView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One row of the journey panel's list. Row 0 first shows the journey: "JOURNEY", its title, its
 * dates, its description and "Participating Locations". Every row then shows its stop's bar, when
 * a bar with that id is loaded, as the bar list shows it: a tap is gated by DealClickHandler, the
 * location column shows the bar on the map.
 */
@Composable
fun DealItemContent(
    items: List<BarOrder>,
    index: Int,
    journey: Contest?,
    viewModel: FirebaseViewModel,
    mapViewModel: MapViewModel,
    loginDialogVis: MutableState<Boolean>,
    subscriptionDialogVis: MutableState<Boolean>,
    detailsScreenVis: MutableState<Boolean>,
    fullScreen: MutableState<Boolean>,
    map: MutableState<MapView?>,
    context: Context,
    smallPadding: Dp,
    largePadding: Dp,
    bodyStyle: TextStyle,
    titleStyle: TextStyle
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The header appears only above row 0 and only when a journey is given; with a null
        // journey, every row shows just its bar.
        if (index == 0 && journey != null) {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = largePadding, vertical = smallPadding)) {
                Text("JOURNEY", style = bodyStyle)
                Text(journey.title, modifier = Modifier.padding(top = smallPadding), style = titleStyle)
                val format = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
                val start = journey.startTime?.let { format.format(Date(it)) }
                // An end time of zero or less counts as no end date, while a start time is
                // formatted whenever it is non-null.
                val end = journey.endTime?.takeIf { it > 0 }?.let { format.format(Date(it)) }
                // When only one date exists, the other side stays blank; for example, a start
                // without an end prints the start followed by " - ".
                if (start != null || end != null) {
                    Text("${start ?: ""} - ${end ?: ""}", modifier = Modifier.padding(top = smallPadding), style = bodyStyle)
                }
                // An empty description is skipped, so its top padding is skipped too.
                if (journey.description.isNotEmpty()) {
                    Text(journey.description, modifier = Modifier.padding(top = smallPadding), style = bodyStyle)
                }
                Text("Participating Locations", modifier = Modifier.padding(top = largePadding), style = titleStyle)
            }
            // parseColor needs the leading '#'. This 1 dp spacer separates the header from the
            // first stop's bar.
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(android.graphics.Color.parseColor("#EEEEEE"))))
        }
        // The index must be within items. A bar id missing from deals renders nothing for that
        // row, so row 0 then shows only the header.
        val bar = mapViewModel.dealManager.deals[items[index].barId]
        if (bar != null) {
            // Unlike the bar list, which passes false and null, the panel passes true and its
            // fullScreen state, and it uses the handlers that take the deals view model.
            BarDetailsScreen.showBarDetails(
                bar,
                mapViewModel,
                loginDialogVis,
                subscriptionDialogVis,
                detailsScreenVis,
                true,
                fullScreen,
                DealClickHandler(viewModel, fullScreen, mapViewModel, map, context, loginDialogVis, subscriptionDialogVis, detailsScreenVis),
                DealSelectHandler(viewModel, mapViewModel, map, context)
            )
        }
    }
}
