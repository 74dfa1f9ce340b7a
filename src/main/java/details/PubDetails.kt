/*
 * Composes the details sheet for one bar as a single column: a close row, the shared bar row, an
 * optional address, an optional description and a redeem action. The login and subscription flags
 * passed to BarDetailsScreen.showBarDetails are remembered here, so they reset when the panel
 * leaves the composition. Redeeming goes through a local flag: the REDEEM text sets it, and the
 * ConfirmDialog then either runs RedeemRunnable or clears the flag.
 */
package details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel as composeViewModel
import androidx.navigation.NavController
import app.deal.FirebaseViewModel
import app.account.RedeemRunnable
import app.deals.map.ConfirmDialog
import app.model.Contest
import app.theme.ColorPalette
import androidx.compose.ui.text.font.FontWeight
import com.google.firebase.auth.FirebaseAuth
import kotlin.jvm.internal.Ref
import app.deals.map.BarDetailsScreen
import app.deals.map.DealSelectHandler
import app.icon.FaIcon
import app.icon.FaIcons
import app.model.Bar
import com.beldato.beldato.ui.map.MapViewModel
import ui.theme.AppFonts

/**
 * The selected bar's details panel: a close button (onClose), the bar's row as the bar list shows
 * it (its location column shows the bar on the map), then its address and description.
 */
@Composable
fun PubDetails(navController: NavController, bar: Bar, viewModel: MapViewModel, onClose: () -> Unit) {
    val context = LocalContext.current
    // composeViewModel returns the FirebaseViewModel held by the nearest ViewModelStoreOwner. It
    // is the same instance any other composable under that owner gets, not a new one for each
    // panel.
    val dealsViewModel: FirebaseViewModel = composeViewModel()
    val loginDialogVis = remember { mutableStateOf(false) }
    val subscriptionDialogVis = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.End) {
            FaIcon(FaIcons.Times, Modifier.clickable(onClick = onClose), tint = Color.Black)
        }
        // The row is the one the bar list draws. DealSelectHandler is given the map view state and
        // the context, so a tap inside the row can act on the map.
        BarDetailsScreen.showBarDetails(
            bar,
            viewModel,
            loginDialogVis,
            subscriptionDialogVis,
            viewModel.showPubInfo,
            true,
            null,
            {},
            DealSelectHandler(dealsViewModel, viewModel, viewModel.mapViewState, context)
        )
        val textStyle = TextStyle(color = Color.Black, fontSize = 15.sp, fontFamily = AppFonts.main)
        // isNullOrEmpty skips both a null and an empty address, so no padded blank line is drawn.
        if (!bar.address.isNullOrEmpty()) {
            Text(bar.address, modifier = Modifier.padding(start = 19.dp, end = 16.dp, top = 12.dp), style = textStyle)
        }
        if (!bar.description.isNullOrEmpty()) {
            // Only the description carries bottom padding; without a description, the address is
            // the last line and has none.
            Text(bar.description, modifier = Modifier.padding(start = 19.dp, end = 16.dp, top = 12.dp, bottom = 24.dp), style = textStyle)
        }
        // A signed-in subscriber redeems the deal, once confirmed: RedeemRunnable writes the
        // redemption (with the bar's journey, if it is on one) and goes to the cheers screen.
        val redeem = remember { mutableStateOf(false) }
        // REDEEM shows only while a Firebase user is signed in and placesFilter is true.
        if (FirebaseAuth.getInstance().currentUser != null && viewModel.placesFilter.value) {
            Text("REDEEM", modifier = Modifier.padding(start = 19.dp, bottom = 24.dp).clickable { redeem.value = true },
                style = textStyle.copy(color = ColorPalette.goldAccent, fontWeight = FontWeight.Bold))
        }
        // The dialog stays composed while the flag holds. Cancel clears the flag, and confirm
        // passes the flag itself to RedeemRunnable along with the navController.
        if (redeem.value) {
            ConfirmDialog("Redeem this deal?", bar.deal ?: "", "Redeem", {
                // The journey is the first entry of gpsService.journeys whose barIds contain this
                // bar's id, or null if none does. It is wrapped in a Ref.ObjectRef because
                // RedeemRunnable takes that type.
                val journey = Ref.ObjectRef<Contest?>().apply { element = viewModel.gpsService.journeys.find { it.barIds.contains(bar.id) } }
                RedeemRunnable(viewModel, bar, journey, context, viewModel.TAG, navController, redeem).run()
            }, { redeem.value = false })
        }
    }
}
