/*
 * Tests the map screen under Robolectric, with two shadows for device services Robolectric lacks.
 * The fused location client answers with the LocationManager's newest fix, and the geocoder places
 * every point in Minneapolis. A test sets profile, subscribed and redeemedAt, and loadMap writes
 * them to Firestore before the app starts. With no profile no user is signed up, so the map opens
 * signed out. Helpers read the map's child views, camera state, view annotations and the Koin-held
 * MapManager and JourneyStore, and input comes as raw touch events.
 */
package com.beldato.beldato

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.widget.TextView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ApplicationProvider
import app.deal.FirebaseViewModel
import app.deal.JourneyStore
import app.deal.MapManager
import app.deals.map.HideJourneyAction
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * Google Play services, which play-services-location's fused client (zzbi, what
 * LocationServices.getFusedLocationProviderClient returns) asks for the last location, is a device
 * service Robolectric lacks: here the last location is the device's newest fix from its
 * LocationManager (Robolectric's), none unless a test gives one.
 */
@Implements(className = "com.google.android.gms.internal.location.zzbi", isInAndroidSdk = false)
class ShadowFusedLocationClient {
    /**
     * Collects the last known location of every enabled provider and returns the newest by time;
     * with none, the task still completes, with a null result.
     */
    @Implementation
    fun getLastLocation(): Task<Location?> {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return Tasks.forResult(manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time })
    }
}

/** The device's geocoder service, which Robolectric lacks: every point lies in Minneapolis. */
@Implements(Geocoder::class)
class ShadowCityGeocoder {
    /**
     * Robolectric shadows of static methods must be static, hence the companion with JvmStatic;
     * returning true makes the geocoder report itself available.
     */
    companion object {
        @JvmStatic @Implementation fun isPresent() = true
    }

    /**
     * The listener form of the lookup; it answers at once with one address, whatever the point or
     * maxResults.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(mutableListOf(Address(Locale.US).apply { locality = "Minneapolis" }))
}

@Config(shadows = [ShadowFusedLocationClient::class, ShadowCityGeocoder::class])
class MapTest : AppTest() {
    /**
     * The names the seeded bars show; shownBars keeps only these from the screen's texts.
     */
    private val seedBars = setOf("Northside Taproom", "Riverbend Alehouse", "Lakeview Pub", "Old Mill Tavern",
        "Capitol Corner Bar", "Lowertown Lounge", "Summit Street Tap")
    /**
     * Written by prepare only when set; left null, no account is made and uid stays unset.
     */
    private var profile: Map<String, Any>? = null
    private var subscribed = false
    /**
     * Timestamp in milliseconds of one redemption at the Northside Taproom, written only together
     * with a profile.
     */
    private var redeemedAt: Long? = null
    private lateinit var uid: String

    /** The signed-in user's data, written before the app starts. */
    private fun prepare() {
        val fields = profile ?: return
        // signUp gets no fields here; set then writes the profile as the whole user document.
        uid = signUp("map${System.nanoTime()}@example.com")
        db.collection("users").document(uid).set(fields)
        if (subscribed) subscribe(uid)
        redeemedAt?.let {
            db.collection("users").document(uid).collection("redeemed").document("r1")
                .set(mapOf("barId" to "northside-taproom", "barName" to "Northside Taproom", "timestamp" to it))
        }
    }

    /**
     * The data must be in Firestore before the app starts and reads it.
     */
    override fun loadMap() {
        prepare()
        super.loadMap()
    }

    /**
     * Every view under the given one, the view itself first, depth first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun shownBars() = texts().filter { it in seedBars }

    @Test
    fun theMapPinsTheBarsAndAnnouncesTheJourney() {
        profile = mapOf("name" to "Sam", "zip" to "55401")
        subscribed = true
        loadMap()
        assertTrue(pins() >= seedBars.size)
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
        // single fails unless exactly one seed bar name shows after the tap.
        val selected = shownBars().single()
        // A tap at the top-left corner, away from the pins, clears the selection.
        tapMap(5f, 5f)
        assertFalse(selected in texts())
    }

    @Test
    fun anActiveSubscriptionOpensTheDealAndStoresItsEndDate() {
        profile = mapOf("name" to "Sam", "zip" to "55401")
        subscribed = true
        loadMap()
        // Only subscribe writes this value, as current_period_end, so the app must have copied it
        // into the user document; read as Number and widened to Long.
        assertEquals(2_000_000_000L, (db.collection("users").document(uid).get().result.get("subscription_end_date") as Number).toLong())
        tapPin()
        click(texts().first { it !in seedBars && it.isNotBlank() && it in dealTexts() })
        // The opened deal's text shows and no Sign Up prompt does.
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
        // Two days before now; after that the pin's day count must read 28.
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
        // Dismissing the banner stores the journey's ID in the user's seen list.
        assertEquals(listOf("minneapolis-riverfront"), db.collection("users").document(uid).get().result.get("journeyNotificationSeenIds"))
    }

    @Test
    fun theBarListShowsTheBarsWithTheirDistance() {
        profile = mapOf("name" to "Sam", "zip" to "55401")
        redeemedAt = System.currentTimeMillis() - 2 * day
        loadMap()
        tapPin()
        tapMap(5f, 5f)
        // View All is part of a longer label, so it is matched by substring and the first match
        // clicked.
        compose.onAllNodesWithText("View All", substring = true, useUnmergedTree = true)[0].performClick()
        settle()
        assertTrue(texts().any { it.endsWith(" miles") })
        // A journey's card counts the stops redeemed on the journey (none yet), not each of its bars that the user has
        // redeemed at some time (Northside Taproom, on the Riverfront Journey).
        assertEquals(setOf(0f), compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo), useUnmergedTree = true)
            .fetchSemanticsNodes().map { it.config[SemanticsProperties.ProgressBarRangeInfo] }.filter { it != ProgressBarRangeInfo.Indeterminate }.map { it.current }.toSet())
    }

    // Turning the device: the activity takes the change itself (the manifest's configChanges, which Robolectric's
    // controller reads), so the map view that the view model keeps stays on the activity that shows it, with its pins.
    @Test
    fun turningTheDeviceKeepsTheMapViewOnTheActivityThatShowsIt() {
        lateinit var controller: ActivityController<MainActivity>
        // ActivityController rather than ActivityScenario, so the test can send a configuration
        // change to the same controller.
        launch { controller = Robolectric.buildActivity(MainActivity::class.java).setup(); activity = controller.get() }
        // Landscape, with width and height swapped against the class's 411 by 891 dp qualifier.
        controller.configurationChange(Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE; screenWidthDp = 891; screenHeightDp = 411
        })
        // Fetched again so the check below uses whichever activity the controller now holds.
        activity = controller.get()
        settle()
        assertSame(activity, mapView()!!.context)
        assertTrue(pins() >= seedBars.size)
    }

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L
    private val prompt = "Are you enjoying\nBeldato?"
    /**
     * A getter, so each read sees the camera as it is at that moment.
     */
    private val camera get() = mapView()!!.getMapboxMap().cameraState

    /**
     * Centre and zoom must each match to within 1e-6.
     */
    private fun assertCamera(latitude: Double, longitude: Double, zoom: Double) {
        assertEquals(latitude, camera.center.latitude(), 1e-6)
        assertEquals(longitude, camera.center.longitude(), 1e-6)
        assertEquals(zoom, camera.zoom, 1e-6)
    }

    /** Where the location puck is pinned, if it is. */
    private fun puck() = GlobalContext.get().get<MapManager>().containerLayout
        ?.let { mapView()!!.viewAnnotationManager.getViewAnnotationOptionsByView(it)?.geometry }

    /** Location allowed to the app; the device has this last fix, if any. */
    private fun allowLocation(fix: Location?) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granting the permission on the application lets the app ask for location;
        // simulateLocation makes the fix the provider's last known location, which the
        // fused-client shadow returns.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        fix?.let { shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(it) }
    }

    /** A finger drags the map by dx, dy pixels. */
    private fun drag(dx: Float, dy: Float) {
        val map = mapView()!!
        compose.runOnUiThread {
            val time = SystemClock.uptimeMillis()
            // The drag starts at mid-width, a third of the way down; four moves cover the distance
            // in quarter steps, so dx 300 passes +75, +150, +225, +300 and lifts after 50 ms.
            val (x, y) = map.width / 2f to map.height / 3f
            map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            for (i in 1..4) map.dispatchTouchEvent(MotionEvent.obtain(time, time + 10L * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0))
            map.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
        }
        settle()
    }

    /** The pin layouts (sizes) the pins show. */
    private fun pinSizes() = views(mapView()!!).filter { it.visibility == View.VISIBLE }.map { it.id }
        .filter { it in setOf(R.id.pin_layout, R.id.pin_layout_medium, R.id.pin_layout_small, R.id.pin_layout_clicked) }.toSet()

    /**
     * add makes a new document with its own ID, so each call is one more redemption; barName holds
     * the same id as barId.
     */
    private fun redeem(bar: String, at: Long) =
        db.collection("users").document(uid).collection("redeemed").add(mapOf("barId" to bar, "barName" to bar, "timestamp" to at))

    @Test
    fun theFirstFixFliesTheMapToTheUserAndShowsThePuck() {
        // The fix is timestamped now so the shadow picks it as the newest.
        allowLocation(Location("gps").apply { latitude = 44.95; longitude = -93.09; time = System.currentTimeMillis() })
        loadMap()
        // The first fix moves the camera to it at zoom 10 and pins the puck there; Point takes
        // longitude first.
        assertCamera(44.95, -93.09, 10.0)
        assertEquals(Point.fromLngLat(-93.09, 44.95), puck())
        assertTrue(pins() >= seedBars.size)
        assertTrue(texts().any { it.contains("deals near you!") })
        // The drag moves the camera away; clicking the control labelled with that glyph brings it
        // back to the fix.
        drag(300f, 200f)
        click("\uf124")
        assertCamera(44.95, -93.09, 10.0)
    }

    @Test
    fun withNoFixMyLocationFallsBackToTheDefaultCentre() {
        // Permission granted but no fix: the camera goes to a fixed default centre and no puck is
        // pinned.
        allowLocation(null)
        loadMap()
        click("\uf124")
        assertCamera(44.986656, -93.258133, 10.0)
        assertNull(puck())
    }

    @Test
    fun panningAndZoomingRepinsRecentresAndRelabels() {
        loadMap()
        // A pin tap flies the camera to zoom 10 but stores zoom 14: the pins keep the large size.
        tapPin()
        tapMap(5f, 5f)
        assertEquals(setOf(R.id.pin_layout), pinSizes())
        // After a drag the pins follow the camera's actual zoom, which gives the medium layout.
        drag(40f, 40f)
        assertEquals(setOf(R.id.pin_layout_medium), pinSizes())
        // About 20 km: re-centred (past 10 km) but not relabelled (not past 20 km).
        drag(-300f, -300f)
        assertTrue("2 Journeys & 8 deals near you! View All" in texts())
        // Past 20 km from the new centre: the label is reverse-geocoded and the list counts the bars near the new centre.
        drag(-300f, -300f)
        assertTrue("1 Journey & 4 deals near Minneapolis! View All" in texts())
        // A pinch out to zoom 9, then a drag.
        compose.runOnUiThread { mapView()!!.getMapboxMap().setCamera(CameraOptions.Builder().zoom(9.0).build()) }
        drag(20f, 20f)
        assertEquals(setOf(R.id.pin_layout_small), pinSizes())
    }

    @Test
    fun aTapSelectsTheNearestBarWithinTheRadiusOfTheZoom() {
        loadMap()
        tapPin()
        // About 1 km north of the Lakeview Pub: within the 2 km of zoom 10, not the 250 m of zoom 14.
        val near = Point.fromLngLat(-93.298, 44.9583)
        for (zoom in listOf(10.0, 14.0)) {
            // Centres the camera on that point at each zoom, then taps the pixel the point maps
            // to.
            compose.runOnUiThread { mapView()!!.getMapboxMap().setCamera(CameraOptions.Builder().center(near).zoom(zoom).build()) }
            val pixel = mapView()!!.getMapboxMap().pixelForCoordinate(near)
            tapMap(pixel.x.toFloat(), pixel.y.toFloat())
            // The bar is selected at zoom 10 only.
            assertEquals(zoom == 10.0, "Lakeview Pub" in shownBars())
        }
    }

    @Test
    fun aJourneyListsItsBarsInStopOrderAndHidingItSavesTheField() {
        profile = mapOf("name" to "Sam", "zip" to "55401")
        // The journey's bars are stored out of order (orders 3, 1, 2); the panel must list them by
        // order.
        db.collection("journeys").document("hop").set(mapOf("title" to "Hop Journey", "color" to "8E24AA", "end_date" to 4102444800000L,
            "bars" to listOf(mapOf("bar_id" to "lakeview-pub", "order" to 3), mapOf("bar_id" to "northside-taproom", "order" to 1),
                mapOf("bar_id" to "old-mill-tavern", "order" to 2))))
        // The journey is deleted in finally, so it doesn't stay in the store for later tests even
        // when an assertion fails.
        try {
            loadMap()
            tapPin()
            tapMap(5f, 5f)
            compose.onAllNodesWithText("View All", substring = true, useUnmergedTree = true)[0].performClick()
            settle()
            click("Hop Journey")
            // dropWhile skips the texts above the heading, so only the panel's stop names count.
            assertEquals(listOf("Northside Taproom", "Old Mill Tavern", "Lakeview Pub"),
                texts().dropWhile { it != "Participating Locations" }.filter { it in seedBars })
            // No screen builds HideJourneyAction (the panel has no hide control): it is run as a control would.
            val journey = GlobalContext.get().get<JourneyStore>().findJourney("hop")!!
            compose.runOnUiThread { HideJourneyAction(FirebaseViewModel(activity.application), journey, mutableStateOf(mapView()), activity)(false) }
            settle()
            // Hiding stores the journey's ID in the user's hidden list.
            assertEquals(listOf("hop"), db.collection("users").document(uid).get().result.get("journeyIdsBeingHidden"))
        } finally {
            db.collection("journeys").document("hop").delete()
        }
    }

    @Test
    fun theRatingPromptShowsAtOneAndAtFiveRedeemedBars() {
        profile = mapOf("name" to "Sam", "zip" to "55401")
        // Redeemed 40 days ago: it counts, but its pin has no days left to show.
        redeemedAt = System.currentTimeMillis() - 40 * day
        loadMap()
        // One redemption shows the prompt; a second hides it, and three more, five in all, show it
        // again.
        assertTrue(prompt in texts())
        assertTrue(views(mapView()!!).none { it is TextView && it.id == R.id.map_marker_day_count && it.text.isNotEmpty() })
        redeem("riverbend-alehouse", System.currentTimeMillis())
        settle()
        assertFalse(prompt in texts())
        listOf("lakeview-pub", "old-mill-tavern", "capitol-corner-bar").forEach { redeem(it, System.currentTimeMillis()) }
        settle()
        assertTrue(prompt in texts())
    }

    @Test
    fun theAvatarOpensTheProfileSignedInAndTheLoginSignedOut() {
        // The avatar's image path points nowhere; the button must still open the profile.
        profile = mapOf("name" to "Sam", "zip" to "55401", "imgUrl" to "file:///nowhere/sam.png")
        loadMap()
        compose.onNodeWithContentDescription("Info Button").performClick()
        settle()
        assertTrue("Redeemed: 0" in texts())
        back()
        // Signed out, the same button opens the login screen.
        auth.signOut()
        settle()
        compose.onNodeWithContentDescription("Info Button").performClick()
        settle()
        assertTrue("SIGN IN" in texts())
    }

    @Test
    fun anInactivePlanUnlocksDealsOnlyUntilItsPeriodEnds() {
        profile = mapOf("name" to "Sam", "zip" to "55401")
        loadMap()
        val subscription = db.collection("users").document(uid).collection("subscriptions").document("sub")
        fun plan(end: Long) = subscription.set(mapOf("status" to "canceled", "current_period_end" to end, "plan" to mapOf("active" to false, "nickname" to "Monthly")))
        // A canceled plan whose period ends at the smaller value keeps the deal locked behind Sign
        // Up.
        plan(1_000_000_000L)
        tapPin()
        click("\$2 off any pint")
        assertTrue("Sign Up" in texts())
        click("Cancel")
        // The same plan with the larger period end unlocks the deal; the bar stays selected, so
        // its deal text can be clicked again.
        plan(2_000_000_000L)
        settle()
        click("\$2 off any pint")
        assertTrue("Local drafts on twenty taps." in texts())
    }
}
