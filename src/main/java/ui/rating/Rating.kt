package ui.rating

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.deals.map.RateBeldato
import app.model.Bar
import com.beldato.beldato.ui.map.MapViewModel

/** The rating prompt over a bar's history; onDone runs when it closes. */
@Composable
fun rating(navController: NavController, bar: Bar, viewModel: MapViewModel, onDone: () -> Unit) {
    RateBeldato(remember { mutableStateOf(true) }, Modifier, { onDone() }, remember { mutableStateOf(false) })
}
