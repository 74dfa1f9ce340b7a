package app.navdrawer

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import d1.i1_2

/**
 * Recomposes PolicyWebViews with the same navigation controller, URL and state.
 */
@Composable
fun LoginScreenRecomposer(
    analytics: NavController?,
    screenName: String,
    state: i1_2
) {
    // All three arguments are passed through unchanged and in the same order.
    PolicyWebViews(analytics, screenName, state)
}
