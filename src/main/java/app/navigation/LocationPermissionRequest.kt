/*
 * Stores that the location screen was shown, then asks for the fine-location permission.
 */
package app.navigation

import android.content.SharedPreferences
import androidx.activity.compose.ManagedActivityResultLauncher

internal class LocationPermissionRequest(
    val preferences: SharedPreferences,
    val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) : () -> Unit {
    override fun invoke() {
        val editor = preferences.edit()
        val gpsShown = "loc_screen_shown"
        val value = true
        editor.putBoolean(gpsShown, value);
        // apply writes the flag asynchronously, and because it is set before the request, the
        // user's answer does not change the next start.
        editor.apply()
        val stringArray = "android.permission.ACCESS_FINE_LOCATION"


        permissionLauncher.launch(stringArray)
    }
}
