package com.beldato.beldato

import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick

class MapTest : AppTest() {
    private val seedBars = setOf("Northside Taproom", "Riverbend Alehouse", "Lakeview Pub", "Old Mill Tavern",
        "Capitol Corner Bar", "Lowertown Lounge", "Summit Street Tap")
    private var profile: Map<String, Any>? = null
    private var subscribed = false
    private var redeemedAt: Long? = null
    private lateinit var uid: String

    /** The signed-in user's data, written before the app starts. */
    private fun prepare() {
        val fields = profile ?: return
        uid = signUp("map${System.nanoTime()}@example.com")
        db.collection("users").document(uid).set(fields)
        if (subscribed) db.collection("users").document(uid).collection("subscriptions").document("sub")
            .set(mapOf("status" to "active", "current_period_end" to 2_000_000_000L, "plan" to mapOf("active" to true, "nickname" to "Monthly")))
        redeemedAt?.let {
            db.collection("users").document(uid).collection("redeemed").document("r1")
                .set(mapOf("barId" to "northside-taproom", "barName" to "Northside Taproom", "timestamp" to it))
        }
    }

    override fun loadMap() {
        prepare()
        super.loadMap()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun shownBars() = texts().filter { it in seedBars }

    @Test
    fun theMapPinsTheBarsAndAnnouncesTheJourney() {
        loadMap()
        assertTrue(mapView()!!.childCount >= seedBars.size)
        assertTrue("Riverfront Journey" in texts())
    }

    @Test
    fun aProfileWithNoNameGoesToSetup() {
        profile = mapOf("zip" to "55401")
        prepare()
        start()
        assertTrue("Finish account set up" in texts())
    }

    @Test
    fun tappingAPinSelectsItsBarAndTappingElsewhereClearsIt() {
        loadMap()
        tapPin()
        val selected = shownBars().single()
        tapMap(5f, 5f)
        assertFalse(selected in texts())
    }

    @Test
    fun anActiveSubscriptionOpensTheDealAndStoresItsEndDate() {
        profile = mapOf("name" to "Sam", "zip" to "55401")
        subscribed = true
        loadMap()
        assertEquals(2_000_000_000L, (db.collection("users").document(uid).get().result.get("subscription_end_date") as Number).toLong())
        tapPin()
        click(texts().first { it !in seedBars && it.isNotBlank() && it in dealTexts() })
        assertTrue("Local drafts on twenty taps." in texts())
        assertFalse("Sign Up" in texts())
    }

    private fun dealTexts() = setOf("\$2 off any pint", "Half-price appetizers", "Buy one draft, get one free", "\$1 off house cocktails",
        "Free basket of fries with any pint", "\$3 off any flight", "Two-for-one tacos with any drink")

    @Test
    fun aSignedInUserWithNoSubscriptionIsSentToThePlans() {
        profile = mapOf("name" to "Sam", "zip" to "55401")
        loadMap()
        tapPin()
        click(texts().first { it in dealTexts() })
        click("Sign Up")
        assertTrue("Promo or Activation Code" in texts())
    }

    @Test
    fun aRedeemedBarIsPinnedGreyWithTheDaysLeft() {
        profile = mapOf("name" to "Sam", "zip" to "55401")
        redeemedAt = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L
        loadMap()
        tapMap(5f, 5f)
        assertTrue(views(mapView()!!).any { it is TextView && it.text == "28" })
    }

    @Test
    fun theNewJourneyBannerIsDismissedAndRecordedAsSeen() {
        profile = mapOf("name" to "Sam", "zip" to "55401")
        loadMap()
        click("Riverfront Journey")
        assertFalse("Riverfront Journey" in texts())
        assertEquals(listOf("minneapolis-riverfront"), db.collection("users").document(uid).get().result.get("journeyNotificationSeenIds"))
    }

    @Test
    fun theBarListShowsTheBarsWithTheirDistance() {
        loadMap()
        tapPin()
        tapMap(5f, 5f)
        compose.onAllNodesWithText("View All", substring = true, useUnmergedTree = true)[0].performClick()
        settle()
        assertTrue(texts().any { it.endsWith(" miles") })
    }
}
