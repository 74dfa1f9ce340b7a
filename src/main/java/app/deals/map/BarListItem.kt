package app.deals.map

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Bar
import app.model.Contest
import com.beldato.beldato.ui.map.MapViewModel
import com.mapbox.maps.MapView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.theme.AppFonts

/**
 * One row of the bar list. Above the nearest bar come the cards of the journeys near the map (a
 * tap makes the journey current and fits the map to its bars: MapFitDealAction); then the bar's
 * row (showBarDetails). A tap on the row is gated by DealClickHandler2: sign in, subscribe, or the
 * bar's details; its location column selects the bar and shows it on the map (DealSelectHandler2).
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
    Column(modifier = Modifier.fillMaxWidth()) {
        if (viewModel.getDrawerMap().values.minByOrNull { it.distance ?: Double.MAX_VALUE }?.id == bar.id) {
            viewModel.gpsService.journeyIndex.values.forEach { journey ->
                JourneyCard(journey, viewModel, MapFitDealAction(viewModel, journey, map, context, density))
            }
        }
        BarDetailsScreen.showBarDetails(
            bar,
            viewModel,
            loginDialogVis,
            subscriptionDialogVis,
            detailsScreenVis,
            false,
            null,
            DealClickHandler2(viewModel, bar, loginDialogVis, subscriptionDialogVis, detailsScreenVis),
            DealSelectHandler2(viewModel, bar, map, context)
        )
    }
}

/**
 * A journey's card in the journey's colour: "JOURNEY", its title, its dates and how many of its
 * stops the user has redeemed on it.
 */
@Composable
private fun JourneyCard(journey: Contest, viewModel: MapViewModel, onClick: () -> Unit) {
    val color = runCatching { Color(android.graphics.Color.parseColor("#${journey.color}")) }.getOrDefault(Color.Black)
    val textStyle = TextStyle(color = Color.White, fontSize = 15.sp, fontFamily = AppFonts.RobotoCondensed)
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .fillMaxWidth()
            .background(color, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(16.dp)
    ) {
        Text("JOURNEY", style = textStyle)
        Text(journey.title, style = textStyle.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold))
        val format = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
        val end = journey.endTime?.takeIf { it > 0 }
        if (end != null) {
            val start = journey.startTime?.let { SimpleDateFormat("MMM d", Locale.getDefault()).format(Date(it)) } ?: ""
            Text("$start - ${format.format(Date(end))}", style = textStyle)
        }
        val visited = viewModel.gpsService.getFinishedStops(journey.id).size
        if (journey.barIds.isNotEmpty()) {
            LinearProgressIndicator(
                progress = visited.toFloat() / journey.barIds.size,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                color = Color.White
            )
        }
    }
}
