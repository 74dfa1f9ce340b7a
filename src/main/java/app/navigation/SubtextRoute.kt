package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.MutableState
import app.payment2.LetsGoScreen

class SubtextRoute(val navController: NavHostController,
                   val argState: MutableState<String>) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, navArgs: NavBackStackEntry) {
        // The activation stores "subtext" on the entry it navigates from, so it is read from the
        // previous entry; a missing entry or key passes null on to the screen.
        LetsGoScreen(navController,navController.previousBackStackEntry?.savedStateHandle?.getString("subtext"),argState)
    }
}
