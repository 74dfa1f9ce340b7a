package app.navigation

import android.content.SharedPreferences
import app.location.LocationPermissionScreen
import ce.Function4
import app.callbacks.j_2
import g5.NavBackStackEntry
import h1.Composer
import q0.w_2

class PreferenceToggleRoute(val preferences: SharedPreferences, val toggles: j_2<String, Boolean>) : Function4<w_2, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: w_2, navArgs: NavBackStackEntry, temporary: Composer, changed: Int) {
        // The request bundles the preferences with the toggle callback, so the screen reads and
        // writes settings without reading route arguments.
        LocationPermissionScreen(LocationPermissionRequest(preferences, toggles))
    }
}
