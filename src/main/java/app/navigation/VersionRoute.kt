package app.navigation

import app.account.LoginScreen
import ce.Function4
import g5.NavBackStackEntry
import g5.y_2
import h1.Composer
import q0.w_2

class VersionRoute(val navController: y_2) : Function4<w_2, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: w_2, navArgs: NavBackStackEntry, temporary: Composer, changed: Int) {
        // The login screen depends only on the nav controller given at construction.
        LoginScreen(navController)
    }
}
