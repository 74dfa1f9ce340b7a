package app.navigation

import app.payment2.LetsGoScreen
import ce.Function4
import g5.NavBackStackEntry
import g5.y_2
import h1.Composer
import h1.MutableState
import q0.w_2

class SubtextRoute(val navController: y_2,
                   val argState: MutableState<String>,
                   val archive: Int) : Function4<w_2, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: w_2, navArgs: NavBackStackEntry, temporary: Composer, changed: Int) {
        // Throws if the entry has no arguments, but a missing "subtext" key passes null on to the
        // screen.
        LetsGoScreen(navController,navArgs.arguments!!.getString("subtext"),argState)
    }
}
