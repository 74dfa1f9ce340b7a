package app.navdrawer

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.compose.material.DrawerState

/**
 * Recomposes PolicyWebViews with the same navigation controller, URL and state.
 */
@Composable
fun LoginScreenRecomposer(
    analytics: NavController?,
    screenName: String,
    state: DrawerState
) {
    // All three arguments are passed through unchanged and in the same order.
    PolicyWebViews(analytics, screenName, state)
}
