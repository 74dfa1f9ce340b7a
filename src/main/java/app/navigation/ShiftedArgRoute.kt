/*
 * Shows PhotoDetailScreen as a navigation destination, passing it the nav controller and drawer
 * state set at construction.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import photo.PhotoDetailScreen

class ShiftedArgRoute(val navController: NavHostController, val argState: DrawerState) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, navArgs: NavBackStackEntry) {
        // The animation scope and back-stack entry are ignored.
        PhotoDetailScreen(navController = navController, argState)
    }
}
