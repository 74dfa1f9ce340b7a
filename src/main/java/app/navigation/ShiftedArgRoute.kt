package app.navigation

import ce.Function4
import d1.i1_2
import g5.NavBackStackEntry
import g5.y_2
import h1.Composer
import photo.PhotoDetailScreen
import q0.w_2

class ShiftedArgRoute(val navController: y_2, val argState: i1_2, val kebab: Int) : Function4<w_2, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: w_2, navArgs: NavBackStackEntry, temporary: Composer, changed: Int) {
        // The detail screen's data arrives through argState given at construction, not through the
        // back stack entry.
        PhotoDetailScreen(navController = navController, argState)
    }
}
