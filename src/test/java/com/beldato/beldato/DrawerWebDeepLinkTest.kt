package com.beldato.beldato

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.TimeUnit
import io.branch.referral.Branch
import io.branch.referral.network.BranchRemoteInterface
import io.branch.referral.network.BranchRemoteInterface.BranchResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import webview.PageClient

@RunWith(RobolectricTestRunner::class)
class DrawerWebDeepLinkTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    val app: Context = ApplicationProvider.getApplicationContext()
    lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() { if (::scenario.isInitialized) scenario.close(); FirebaseAuth.getInstance().signOut(); stopKoin() }

    fun settle() = repeat(5) { ShadowLooper.idleMainLooper(); compose.waitForIdle(); Thread.sleep(100) }

    // The app as a returning user starts it: on the map.
    fun start(intent: Intent = Intent(app, MainActivity::class.java)) {
        app.getSharedPreferences("loc_screen_shown", Context.MODE_PRIVATE).edit().putBoolean("loc_screen_shown", true).commit()
        scenario = ActivityScenario.launch(intent)
        settle()
    }

    fun openDrawer() { compose.onNodeWithText("\uf0c9").performClick(); settle() }

    fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    fun webViewUrl(): String? {
        var url: String? = null
        scenario.onActivity { a ->
            fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            url = find(a.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
        }
        return url
    }

    @Test
    fun drawerRowsFollowSignInAndSignOutReturnsToGetStarted() {
        start()
        openDrawer()
        assertEquals(listOf(true, false), listOf(shown("Get Started"), shown("PROFILE")))
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("drawer@x.com", "secret1")
        settle()
        assertEquals(listOf(false, true, true, true), listOf(shown("Get Started"), shown("PROFILE"), shown("SUBSCRIPTION"), shown("SIGN OUT")))
        compose.onNodeWithText("SIGN OUT").performClick()
        settle()
        assertEquals(listOf(true, false), listOf(shown("Get Started"), shown("PROFILE")))
        compose.onNodeWithText("Get Started").performClick()
        settle()
        assertEquals(listOf(false, true), listOf(shown("Get Started"), shown(app.getString(R.string.login_register_text))))
    }

    @Test
    fun policyLinksOpenTheirEncodedUrlsInTheWebView() {
        start()
        openDrawer()
        compose.onNodeWithText("Privacy Policy").performClick()
        settle()
        assertEquals(app.getString(R.string.privacy_policy), webViewUrl())
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        settle()
        openDrawer()
        compose.onNodeWithText("Terms of Use").performClick()
        settle()
        assertEquals(app.getString(R.string.twitter_url), webViewUrl())
    }

    @Test
    fun deepLinkSetsCouponAndShowsTheCouponPrompt() {
        // Branch's server is out of reach: this test answers the session request for its link.
        val sent = mutableListOf<String>()
        Branch.getInstance().setBranchRemoteInterface(object : BranchRemoteInterface() {
            override fun doRestfulGet(url: String) = BranchResponse("{}", 200)
            override fun doRestfulPost(url: String, payload: JSONObject): BranchResponse {
                sent += payload.toString()
                return BranchResponse(JSONObject().put("session_id", "s1").put("link", "https://beldato.app.link/save10").put("randomized_bundle_token", "b1").put("randomized_device_token", "d1")
                    .put("data", JSONObject().put("+clicked_branch_link", true).put("coupon", "SAVE10").toString()).toString(), 200)
            }
        })
        start(Intent(Intent.ACTION_VIEW, Uri.parse("https://beldato.app.link/save10"), app, MainActivity::class.java))
        scenario.onActivity { assertEquals("SAVE10", it.coupon.value) }
        assertEquals(true, sent.any { "beldato.app.link/save10" in it.replace("\\/", "/") })
        compose.onNodeWithText("Coupon Applied").assertExists()
    }

    @Test
    fun idTokenIsPostedOnlyOnTheWebAppPage() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("web@x.com", "secret1")
        val uid = FirebaseAuth.getInstance().uid
        for ((page, posted) in listOf("https://webapp.example/?forceMapOnInitial=true" to true, "https://app.example/" to false)) {
            // Robolectric's WebView reports the last loadUrl (the bridge script) as its url; this one reports the page.
            val view = object : WebView(app) { override fun getUrl() = page }
            PageClient().onPageFinished(view, page)
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
            assertEquals(posted, shadowOf(view).lastLoadedUrl.contains("authToken: 'id-token-$uid'"))
        }
    }
}
