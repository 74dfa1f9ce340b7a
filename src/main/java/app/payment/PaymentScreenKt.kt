/*
 * Hosts navigation inside a themed card and a Scaffold with a side drawer, handing the caller's
 * Google Pay launcher, payment view model and coupon and bar state to AppNavHost.
 */
package app.payment

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.DrawerValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.AppNavHost
import app.payment2.PaymentViewModel
import app.navdrawer.ServiceHolderViewModel
import app.theme.ThemedCard
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun PaymentScreen(
  launcher: GooglePayPaymentMethodLauncher,
  paymentViewModel: PaymentViewModel,
  bar: MutableState<String?>,
  coupon: MutableState<String>
) {
  // Remembered so the same back stack survives recomposition.
  val navController = rememberAnimatedNavController()
  rememberCoroutineScope()

  ThemedCard.card {
    val scaffoldState = rememberScaffoldState()
    val serviceHolderViewModel = viewModel<ServiceHolderViewModel>()

    // Drawer gestures are on only while the drawer is open, so a swipe can close it but never open
    // it; the scrim behind it is 90% opaque black.
    Scaffold(
      scaffoldState = scaffoldState,
      drawerGesturesEnabled = scaffoldState.drawerState.currentValue == DrawerValue.Open,
      drawerScrimColor = Color.Black.copy(alpha = 0.9f),
    ) {
      // coupon and bar are the caller's own MutableState objects, so changes made inside the nav
      // host are seen by the caller.
      AppNavHost(
        scaffoldState.drawerState,
        navController,
        launcher,
        paymentViewModel,
        coupon,
        bar
      )
    }
  }
}
