/*
 * Lets a navigation destination show SubscriptionScreen with a Stripe Google Pay launcher, a
 * PaymentViewModel, a string state and the nav controller, all fixed when the route is
 * constructed.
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

class GooglePayRoute(val navController: NavHostController,
                     val launcher: GooglePayPaymentMethodLauncher,
                     val config: PaymentViewModel,
                     val argState: MutableState<String>) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, navArgs: NavBackStackEntry) {
        // The animation scope and back-stack entry go unused; the same constructor-held instances
        // are passed on each call.
        SubscriptionScreen(navController,launcher,config,argState)
    }
}
