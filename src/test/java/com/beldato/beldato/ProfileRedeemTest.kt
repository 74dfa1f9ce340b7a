package com.beldato.beldato

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProfileRedeemTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    lateinit var uid: String

    @After
    fun tearDown() = stopKoin()

    fun texts() = compose.onAllNodes(SemanticsMatcher("has text") { it.config.getOrNull(SemanticsProperties.Text) != null })
        .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text].map { t -> t.text } }

    fun settle(n: Int = 5) = repeat(n) { ShadowLooper.idleMainLooper(); compose.waitForIdle(); Thread.sleep(50) }

    fun click(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    fun db() = FirebaseFirestore.getInstance()

    /** A signed-in subscriber on the map. */
    fun start() {
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        auth.createUserWithEmailAndPassword("u${System.nanoTime()}@x.com", "secret1")
        ShadowLooper.idleMainLooper()
        uid = auth.uid!!
        db().collection("users").document(uid).set(mapOf("name" to "Ann"))
        db().collection("users").document(uid).collection("subscriptions").document("s")
            .set(mapOf("status" to "active", "current_period_end" to 2000000000L, "plan" to mapOf("active" to true)))
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("loc_screen_shown", Context.MODE_PRIVATE)
            .edit().putBoolean("loc_screen_shown", true).commit()
        ActivityScenario.launch(MainActivity::class.java)
        settle(10)
    }

    @Test
    fun explore() {
        start()
        println("MAP: ${texts()}")
        // The device reports the user at the Northside Taproom and the camera follows.
        val map = org.koin.core.context.GlobalContext.get().get<app.deal.MapManager>()
        compose.runOnIdle {
            map.setUserLocation(com.google.android.gms.maps.model.LatLng(44.9862, -93.27))
            map.centerPoint.value = com.mapbox.geojson.Point.fromLngLat(-93.27, 44.9862)
            map.zoomLevel.value = 11.1
            map.refreshDealDistances()
        }
        settle()
        println("MAP2: ${texts()}")
        compose.onNodeWithText("deals near", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        settle()
        println("LIST: ${texts()}")
        click("Northside Taproom")
        settle()
        println("DETAILS: ${texts()}")
        click("REDEEM")
        settle()
        click("Redeem")
        settle(20)
        println("AFTER REDEEM: ${texts()}")
        db().collection("users").document(uid).collection("redeemed").get().addOnSuccessListener { q -> println("REDEEMED: " + q.documents.map { it.data }) }
        db().collection("users").document(uid).collection("journeyRedemption").get().addOnSuccessListener { q -> println("JR: " + q.documents.map { it.data }) }
        settle()
        click("Back to the map")
        settle()
        click("\uf2bd")
        settle(10)
        println("PROFILE: ${texts()}")
    }
}
