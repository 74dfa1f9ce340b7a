package com.beldato.beldato

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.mapbox.maps.MapView
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app started as a returning user starts it (location screen already seen: the map), and the steps its tests take. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    protected lateinit var activity: MainActivity
    private var scenario: ActivityScenario<MainActivity>? = null
    protected val db: FirebaseFirestore get() = FirebaseFirestore.getInstance()
    protected val auth: FirebaseAuth get() = FirebaseAuth.getInstance()

    /** Starts the app (with this intent, e.g. a link); unless it is a fresh install, the location screen was seen before, so it opens on the map. */
    protected fun start(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java), freshInstall: Boolean = false) =
        launch(freshInstall) { scenario = ActivityScenario.launch<MainActivity>(intent).onActivity { activity = it } }

    /** Readies the start as a device does and starts the activity with [startActivity], which sets [activity]. */
    protected fun launch(freshInstall: Boolean = false, startActivity: () -> Unit) {
        // A device starts Firebase through this provider of the manifest; Robolectric starts no provider itself.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.beldato.beldato.firebaseinitprovider")
        if (!freshInstall) ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("loc_screen_shown", Context.MODE_PRIVATE)
            .edit().putBoolean("loc_screen_shown", true).commit()
        startActivity()
        settle()
    }

    @After
    fun stop() {
        scenario?.close()
        auth.signOut()
        stopKoin()
    }

    /** Runs the app's queued work and six seconds of its frames; endless animations (progress spinners) don't hold it up. */
    protected fun settle() = repeat(6) {
        compose.mainClock.autoAdvance = false
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        compose.mainClock.advanceTimeBy(1000)
        compose.waitForIdle()
    }

    protected fun texts() = compose.onAllNodes(SemanticsMatcher("has text") { it.config.getOrNull(SemanticsProperties.Text) != null }, useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    protected fun click(text: String) {
        compose.onAllNodesWithText(text, useUnmergedTree = true)[0].performClick()
        settle()
    }

    protected fun type(field: String, value: String) {
        compose.onNode(hasSetTextAction() and hasText(field)).performTextInput(value)
        settle()
    }

    protected fun signUp(email: String, name: String? = null, zip: String? = null): String {
        auth.createUserWithEmailAndPassword(email, "secret1")
        val uid = auth.uid!!
        val fields = listOfNotNull(name?.let { "name" to it }, zip?.let { "zip" to it }).toMap()
        if (fields.isNotEmpty()) db.collection("users").document(uid).set(fields)
        ShadowLooper.idleMainLooper()
        return uid
    }

    protected fun back() {
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        settle()
    }

    /** The billing backend's record of an active monthly plan for the user, as only a test may write it. */
    protected fun subscribe(uid: String) = db.collection("users").document(uid).collection("subscriptions").document("sub")
        .set(mapOf("status" to "active", "current_period_end" to 2_000_000_000L, "plan" to mapOf("active" to true, "nickname" to "Monthly")))

    protected fun mapView(view: View = activity.window.decorView): MapView? = view as? MapView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { mapView(group.getChildAt(it)) } }

    protected fun tapMap(x: Float, y: Float) {
        val map = mapView()!!
        compose.runOnUiThread {
            val time = android.os.SystemClock.uptimeMillis()
            map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            map.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        }
        settle()
    }

    /** Starts the app on the map, which loads and pins its bars. */
    protected open fun loadMap() = start()

    /** How many bar pins the map shows. */
    protected fun pins() = mapView()!!.let { map -> (0 until map.childCount).count { map.getChildAt(it).findViewById<View>(R.id.pin_layout) != null } }

    /** Taps the pin drawn last on the map. */
    protected fun tapPin() {
        val pin = mapView()!!.let { it.getChildAt(it.childCount - 1) }
        tapMap(pin.x + pin.width / 2f, pin.y + pin.height / 2f)
    }
}
