package com.beldato.beldato

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.deal.MapManager
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.CloudFunctions
import com.google.firebase.storage.FirebaseStorage
import com.mapbox.geojson.Point
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The camera is a device Robolectric lacks: a shutter tap saves a small picture to the file the app names. */
@Implements(ImageCapture::class)
class ShadowImageCapture {
    companion object { var mirrored: Boolean? = null }
    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        mirrored = options.metadata.isReversedHorizontal
        options.file!!.writeBytes(ByteArray(64) { it.toByte() })
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(options.file))) }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowImageCapture::class], instrumentedPackages = ["androidx.camera.core"])
class ProfileRedeemTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    lateinit var uid: String
    lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() { CloudFunctions.reset(); stopKoin() }

    fun texts() = compose.onAllNodes(SemanticsMatcher("has text") { it.config.getOrNull(SemanticsProperties.Text) != null })
        .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text].map { t -> t.text } }

    fun settle(n: Int = 5) = repeat(n) { ShadowLooper.idleMainLooper(); compose.waitForIdle(); Thread.sleep(50) }

    fun click(text: String) { compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick); settle() }

    fun user() = db().collection("users").document(uid)
    fun db() = FirebaseFirestore.getInstance()
    fun <T> read(task: com.google.android.gms.tasks.Task<T>): T { settle(1); return task.result }

    /** A signed-in subscriber (named Ann) on the map, with these redemptions already written. */
    fun start(vararg redeemed: Map<String, Any>) {
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        auth.createUserWithEmailAndPassword("u${System.nanoTime()}@x.com", "secret1")
        ShadowLooper.idleMainLooper()
        uid = auth.uid!!
        user().set(mapOf("name" to "Ann"))
        user().collection("subscriptions").document("s")
            .set(mapOf("status" to "active", "current_period_end" to 2000000000L, "plan" to mapOf("active" to true)))
        redeemed.forEach { user().collection("redeemed").add(it) }
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("loc_screen_shown", Context.MODE_PRIVATE)
            .edit().putBoolean("loc_screen_shown", true).commit()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        settle(10)
    }

    fun redemption(bar: String, name: String, deal: String, time: Long) =
        mapOf("barId" to bar, "barName" to name, "deal" to deal, "timestamp" to time, "barImgUrl" to "", "userImgUrl" to "")

    /** The device reports the user at the Northside Taproom; the bar list, then its deal panel, then Redeem. */
    fun redeemNorthside() {
        val map = GlobalContext.get().get<MapManager>()
        compose.runOnIdle {
            map.setUserLocation(LatLng(44.9862, -93.27))
            map.centerPoint.value = Point.fromLngLat(-93.27, 44.9862)
            map.zoomLevel.value = 11.1
            map.refreshDealDistances()
        }
        settle()
        compose.onNodeWithText("deals near", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        settle()
        click("Northside Taproom")
        click("REDEEM")
        click("Redeem")
        settle(10)
        // JourneyRedemptionLogger hands the journey on after 500 ms
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        settle()
    }

    fun profile() = click("\uf2bd")

    @Test
    fun redeemWritesRedemptionThenCheersAndProfile() {
        start()
        redeemNorthside()
        val doc = read(user().collection("redeemed").get()).documents.single()
        assertEquals(setOf("timestamp", "barImgUrl", "barName", "deal", "barId"), doc.data!!.keys)
        assertEquals("minneapolis-riverfront", read(user().collection("journeyRedemption").get()).documents.single().get("journey_id"))
        // one of the journey's three bars: not completed
        assertTrue(read(user().collection("completedJourneys").get()).isEmpty)
        assertTrue(texts().containsAll(listOf("Cheers!", "Northside Taproom", "$2 off any pint")))
        click("Back to the map")
        profile()
        assertTrue(texts().containsAll(listOf("add pic", "Redeemed: 1", "Bars: 1", "Northside Taproom")))
    }
}
