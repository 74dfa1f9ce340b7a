package app.navigation

import app.payment2.PaymentViewModel
import app.payment2.SubscriptionScreen
import ce.Function4
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import g5.NavBackStackEntry
import g5.y_2
import h1.Composer
import h1.MutableState
import q0.w_2

class GooglePayRouteAlt(val navController: y_2,
                        val launcher: GooglePayPaymentMethodLauncher,
                        val config: PaymentViewModel,
                        val argState: MutableState<String>,
                        val archive: Int) : Function4<w_2, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: w_2, navArgs: NavBackStackEntry, temporary: Composer, changed: Int) {
        // This does exactly what GooglePayRoute does: the same subscription screen with the same
        // four inputs, all taken from the constructor.
        SubscriptionScreen(navController,launcher,config,argState)
    }
}
