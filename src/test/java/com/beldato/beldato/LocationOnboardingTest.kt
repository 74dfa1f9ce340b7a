package com.beldato.beldato

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.mapbox.maps.MapView
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationOnboardingTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun freshInstallShowsTheLocationScreenAndNextRemembersItAndAsksForLocationThenADenialOpensTheMapWithItsBars() {
        compose.onNodeWithText("See deals near you").assertIsDisplayed()
        compose.onNodeWithText("Next").performClick()
        compose.waitForIdle()

        val preferences = compose.activity.getSharedPreferences("loc_screen_shown", Context.MODE_PRIVATE)
        assertTrue(preferences.getBoolean("loc_screen_shown", false))
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions)

        compose.runOnUiThread { compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)) }
        compose.mainClock.autoAdvance = false
        repeat(6) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            compose.mainClock.advanceTimeBy(1000)
        }
        val map = generateSequence(listOf<View>(compose.activity.window.decorView)) { views -> views.flatMap { (it as? ViewGroup)?.children ?: emptySequence() }.ifEmpty { null } }
            .flatten().filterIsInstance<MapView>().single()
        assertTrue(map.children.count { it.findViewById<View>(R.id.pin_layout) != null } >= 7)
    }
}
