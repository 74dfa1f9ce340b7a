/*
 * On a fresh install the location screen shows first. Next stores the shown flag and requests fine
 * location. A denied answer still opens the map with its pins.
 */
package com.beldato.beldato

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LocationOnboardingTest : AppTest() {
    @Test
    fun freshInstallShowsTheLocationScreenAndNextRemembersItAndAsksForLocationThenADenialOpensTheMapWithItsBars() {
        start(freshInstall = true)
        compose.onNodeWithText("See deals near you").assertIsDisplayed()
        click("Next")

        val preferences = activity.getSharedPreferences("loc_screen_shown", Context.MODE_PRIVATE)
        assertTrue(preferences.getBoolean("loc_screen_shown", false))
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions)

        // The request is answered as the system would, by calling the activity's callback with a
        // denial for the same code and permissions.
        compose.runOnUiThread { activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)) }
        settle()
        // At least seven pins must appear without any location.
        assertTrue(pins() >= 7)
    }
}
