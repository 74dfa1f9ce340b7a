/*
 * Shows UnsubscribeScreen as a navigation destination, using only the nav controller supplied at
 * construction.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.payment2.UnsubscribeScreen

class PlainRoute(val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, navArgs: NavBackStackEntry) {
        // The invoke parameters go unused.
        UnsubscribeScreen(navController)
    }
}
