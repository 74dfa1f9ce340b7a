/*
 * Shows LocationPermissionScreen as a navigation destination, backing it with the shared
 * preferences and a launcher that takes a String and returns a Boolean.
 */
package app.navigation

import android.content.SharedPreferences
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.location.LocationPermissionScreen

class PreferenceToggleRoute(val preferences: SharedPreferences, val toggles: ManagedActivityResultLauncher<String, Boolean>) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, navArgs: NavBackStackEntry) {
        // Each call wraps both constructor values in a new LocationPermissionRequest.
        LocationPermissionScreen(LocationPermissionRequest(preferences, toggles))
    }
}
