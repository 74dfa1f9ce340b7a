package app.navigation

import app.navdrawer.WebViewHost
import ce.Function4
import g5.NavBackStackEntry
import g5.y_2
import h1.Composer
import q0.w_2

class WebViewRoute(val navController: y_2) : Function4<w_2, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: w_2, navArgs: NavBackStackEntry, temporary: Composer, changed: Int) {
        // Throws if the entry has no arguments or no "url" string, so every navigation to this
        // route must supply one.
        WebViewHost.show(navController,navArgs.arguments!!.getString("url")!!)
    }
}
