/*
 * Shows the web view for the "url" argument of the current back-stack entry.
 */
package app.navigation

import app.navdrawer.WebViewHost
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class WebViewRoute(val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, navArgs: NavBackStackEntry) {
        // Both non-null assertions throw if the entry has no arguments or no "url" string.
        WebViewHost.show(navController,navArgs.arguments!!.getString("url")!!)
    }
}
