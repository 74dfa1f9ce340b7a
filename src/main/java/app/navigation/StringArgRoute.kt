package app.navigation

import ce.Function4
import g5.NavBackStackEntry
import g5.y_2
import h1.Composer
import h1.MutableState
import q0.w_2
import app.payment2.ActivationCodeScreen

class StringArgRoute(val navController: y_2,
                     val stringState: MutableState<String>,
                     val archive: Int) : Function4<w_2, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: w_2, navArgs: NavBackStackEntry, temporary: Composer, changed: Int) {
        // The code text travels in stringState, shared by reference with the caller, so edits
        // there are visible outside this screen.
        ActivationCodeScreen(navController,stringState)
    }
}
