package com.beldato.beldato

import android.Manifest
import android.content.Context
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
class LocationOnboardingTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun freshInstallShowsTheLocationScreenAndNextRemembersItAndAsksForLocation() {
        compose.onNodeWithText("See deals near you").assertIsDisplayed()
        compose.onNodeWithText("Next").performClick()
        compose.waitForIdle()

        val preferences = compose.activity.getSharedPreferences("loc_screen_shown", Context.MODE_PRIVATE)
        assertTrue(preferences.getBoolean("loc_screen_shown", false))
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions)
    }
}
