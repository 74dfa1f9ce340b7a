package app.navigation

import app.account.LandingScreen
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class VersionRoute(val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, navArgs: NavBackStackEntry) {
        // The landing screen depends only on the nav controller given at construction.
        LandingScreen(navController)
    }
}
