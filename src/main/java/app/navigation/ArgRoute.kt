/*
 * Renders PhotoScreen as a navigation destination, handing it the nav controller and drawer state
 * fixed at construction.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import photo.PhotoScreen

class ArgRoute(val navController: NavHostController, val argState: DrawerState) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, navArgs: NavBackStackEntry) {
        // Neither the animation scope nor the back-stack entry is read here.
        PhotoScreen(navController = navController, argState)
    }
}
