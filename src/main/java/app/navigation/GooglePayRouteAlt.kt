/*
 * Lets a navigation destination show SubscriptionScreen, using the nav controller, Stripe Google
 * Pay launcher, PaymentViewModel and string state given at construction.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.MutableState
import app.payment2.PaymentViewModel
import app.payment2.SubscriptionScreen
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

class GooglePayRouteAlt(val navController: NavHostController,
                        val launcher: GooglePayPaymentMethodLauncher,
                        val config: PaymentViewModel,
                        val argState: MutableState<String>) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, navArgs: NavBackStackEntry) {
        // The call matches GooglePayRoute exactly, and the animation scope and back-stack entry
        // are never read, so both routes show the same screen.
        SubscriptionScreen(navController,launcher,config,argState)
    }
}
