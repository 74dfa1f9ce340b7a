/*
 * Shows ActivationCodeScreen as a navigation destination, using the nav controller and string
 * state given at construction.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.MutableState
import app.payment2.ActivationCodeScreen

class StringArgRoute(val navController: NavHostController,
                     val stringState: MutableState<String>) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, navArgs: NavBackStackEntry) {
        // The same MutableState object is handed over, so any value the screen writes is visible
        // to whoever built this route.
        ActivationCodeScreen(navController,stringState)
    }
}
