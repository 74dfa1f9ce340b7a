/*
 * Exercises the map's search under Robolectric: typing filters bars and cities, and picking one
 * recenters the map and records it in the user's recent lists. Recent bars also reload on resume.
 * The start rule marks the location screen as shown and creates a new Firebase user before the
 * compose rule launches MainActivity, so the app opens on the map with a user signed in. Helpers
 * read visible texts, settle the main looper and Compose, and query the user's Firestore
 * subcollections. Koin is stopped after each test so the next launch starts a fresh container.
 */
package com.beldato.beldato

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.deal.MapManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Search from the map (bars and cities as you type, picks, recent searches, resume). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SearchTest {
    // The app starts on the map (location screen already shown) with a new user signed in.
    @get:Rule(order = 0)
    val start = object : ExternalResource() {
        override fun before() {
            // commit() writes synchronously, so the flag is stored before the next rule creates
            // the activity.
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("loc_screen_shown", Context.MODE_PRIVATE)
                .edit().putBoolean("loc_screen_shown", true).commit()
            // Sign-up is started but not awaited here; each test settles before its first step.
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("u${System.nanoTime()}@x.com", "secret1")
        }
    }
    /**
     * order = 1 makes the activity launch only after the preference and the user are set up.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Stopping Koin lets the next test's activity start its own context instead of failing on one
     * already started.
     */
    @After
    fun tearDown() = stopKoin()

    val names = listOf("Old Mill Tavern", "Northside Taproom", "Summit Street Tap", "Lakeview Pub", "Riverbend Alehouse", "Minneapolis", "St. Paul")
    /**
     * Gathers every text of every node carrying Text semantics, in tree order, flattening
     * multi-part texts into one list.
     */
    fun texts() = compose.onAllNodes(SemanticsMatcher("has text") { it.config.getOrNull(SemanticsProperties.Text) != null })
        .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text].map { t -> t.text } }
    /**
     * Keeps only known bar and city names that appear after the Search label, so names shown
     * elsewhere on the map screen are ignored.
     */
    fun shown() = texts().dropWhile { it != "Search" }.filter { it in names }
    /**
     * Five rounds let work queued during one pass, such as Firestore callbacks, run in the next.
     */
    fun settle() = repeat(5) { ShadowLooper.idleMainLooper(); compose.waitForIdle() }
    fun open() { compose.onNodeWithText("\uf002").performClick(); settle() }
    fun type(text: String) { compose.onNode(hasSetTextAction()).performTextInput(text); settle() }
    fun pick(text: String) { compose.onNodeWithText(text).performClick(); settle() }
    /**
     * Search counts as open while the recent list or any text field is present.
     */
    fun searchOpen() = "Recent Cities" in texts() || compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
    fun user() = FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().uid!!)
    /**
     * settle() runs inside also, before result is read, so the get task has completed.
     */
    fun docs(name: String) = user().collection(name).get().also { settle() }.result.documents
    /**
     * Reads the map center from the Koin MapManager as a latitude-longitude pair; !! fails if no
     * center is set yet.
     */
    fun center() = GlobalContext.get().get<MapManager>().centerPoint.value!!.let { it.latitude() to it.longitude() }

    @Test
    fun typingFiltersBarsByNameAndCitiesBySearchNameNearestFirst() {
        settle()
        open()
        assertTrue("Recent Cities" in texts() && "Recent Bars & Breweries" in texts())
        type("M")
        // bars by distance, then cities; "Lakeview Pub" and "St. Paul" hold no m
        assertEquals(listOf("Old Mill Tavern", "Northside Taproom", "Summit Street Tap", "Minneapolis"), shown())
        assertTrue("0.4 miles" in texts() && "\$1 off house cocktails" in texts())
    }

    @Test
    fun pickingABarOrACitySelectsItAndClosesTheSearch() {
        settle()
        open(); type("northside"); pick("Northside Taproom")
        assertTrue(!searchOpen())
        assertEquals(44.9862 to -93.27, center())
        assertEquals("Northside Taproom", docs("recentBars").single().get("name"))
        open(); type("minn"); pick("Minneapolis")
        assertTrue(!searchOpen())
        assertEquals(44.986656 to -93.258133, center())
        assertEquals("Minneapolis", docs("recentCities").single().get("name"))
        // the distance tap shows the bar on the map too
        open(); type("lakeview"); pick("3.2 miles")
        assertTrue(!searchOpen())
        assertEquals(listOf("lakeview-pub", "northside-taproom"), docs("recentBars").map { it.id })
    }

    @Test
    fun recentBarsAndCitiesAreSavedAndShownWithMilesOncePerName() {
        settle()
        repeat(2) { open(); type("minn"); pick("Minneapolis") }
        open(); type("old mill"); pick("Old Mill Tavern")
        open(); type("summit"); pick("Summit Street Tap")
        // Both Minneapolis picks are stored as separate documents; the list below still shows the
        // name once.
        assertEquals(2, docs("recentCities").size)
        open()
        // recent cities once per name; recent bars farthest first (ResultComparator, reversed)
        assertEquals(listOf("Minneapolis", "Summit Street Tap", "Old Mill Tavern"), shown())
        assertTrue("6.7 miles" in texts() && "0.4 miles" in texts())
    }

    @Test
    fun onResumeTheRecentBarsAreClearedAndReloaded() {
        settle()
        // a recent bar that is no longer listed is skipped, on the first load and on each resume
        user().collection("recentBars").document("a-closed-bar").set(mapOf("id" to "a-closed-bar"))
        user().collection("recentBars").document("lakeview-pub").set(mapOf("id" to "lakeview-pub"))
        open()
        assertEquals(listOf("Lakeview Pub"), shown())
        // These changes are not picked up while the screen stays resumed, as the unchanged list
        // after settling shows.
        user().collection("recentBars").document("lakeview-pub").delete()
        user().collection("recentBars").document("riverbend-alehouse").set(mapOf("id" to "riverbend-alehouse"))
        settle()
        assertEquals(listOf("Lakeview Pub"), shown())
        // Dropping to STARTED and back to RESUMED triggers the reload, which now finds only
        // Riverbend Alehouse.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        settle()
        assertEquals(listOf("Riverbend Alehouse"), shown())
    }
}
