package com.beldato.beldato

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import io.branch.referral.Branch
import io.branch.referral.PrefHelper
import io.branch.referral.network.BranchRemoteInterface
import io.branch.referral.network.BranchRemoteInterface.BranchResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import webview.PageClient
import java.util.concurrent.TimeUnit

/** The map's drawer, the policy pages, the deep links and the routes the drawer reaches. */
class DrawerWebDeepLinkTest : AppTest() {
    private var branchServer: BranchRemoteInterface? = null

    @After
    fun restoreBranch() { branchServer?.let { Branch.getInstance().setBranchRemoteInterface(it) } }

    private fun drawer() = click("\uf0c9")

    private fun shown(vararg rows: String) = rows.map { it in texts() }

    private fun webView(): WebView? {
        fun find(v: android.view.View): WebView? = v as? WebView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)
    }

    private fun webViewUrl() = webView()?.let { shadowOf(it).lastLoadedUrl }

    /**
     * Starts the app from a Branch link, as a returning install. Branch's server is out of reach: it answers the
     * session request with this link data; the link sent is kept in [sent].
     */
    private val sent = mutableListOf<String>()
    private fun startFromLink(data: JSONObject) {
        branchServer = Branch.getInstance().branchRemoteInterface
        Branch.getInstance().resetUserSession()
        PrefHelper.getInstance(ApplicationProvider.getApplicationContext()).setRandomizedBundleToken("bundle1")
        Branch.getInstance().setBranchRemoteInterface(object : BranchRemoteInterface() {
            override fun doRestfulGet(url: String) = BranchResponse("{}", 200)
            override fun doRestfulPost(url: String, payload: JSONObject): BranchResponse {
                sent += payload.toString().replace("\\/", "/")
                return BranchResponse(JSONObject().put("session_id", "s1").put("randomized_bundle_token", "bundle1").put("randomized_device_token", "d1")
                    .put("data", data.put("+clicked_branch_link", true).toString()).toString(), 200)
            }
        })
        start(Intent(Intent.ACTION_VIEW, Uri.parse("https://beldato.app.link/deal"), ApplicationProvider.getApplicationContext(), MainActivity::class.java))
    }

    // The drawer's rows by auth state: signed out, Get Started only; signed in, the account rows (AMBASSADOR when the
    // profile has one); SIGN OUT returns to Get Started, which opens the landing screen and closes the drawer.
    @Test
    fun drawerRowsFollowTheSignInAndSignOutReturnsToGetStarted() {
        val email = "drawer${System.nanoTime()}@example.com"
        val uid = signUp(email, "Sam", "55401")
        db.collection("users").document(uid).update("ambassador", mapOf("code" to "SAM1", "link" to "https://app.example/a/SAM1", "qr" to ""))
        auth.signOut()
        start()
        drawer()
        assertEquals(listOf(true, false), shown("Get Started", "PROFILE"))
        auth.signInWithEmailAndPassword(email, "secret1")
        settle()
        assertEquals(listOf(false, true, true, true, true), shown("Get Started", "PROFILE", "AMBASSADOR", "SUBSCRIPTION", "SIGN OUT"))
        click("SIGN OUT")
        assertEquals(listOf(true, false, false), shown("Get Started", "PROFILE", "SIGN OUT"))
        click("Get Started")
        assertEquals(listOf(false, true), shown("Get Started", activity.getString(R.string.login_register_text)))
    }

    // The policy routes: each link's URL is encoded into policy_web_view/{url}, so the route matches and the
    // page's own URL loads in the web view.
    @Test
    fun policyLinksOpenTheirUrlsInTheWebView() {
        start()
        for ((link, url) in listOf("Privacy Policy" to R.string.privacy_policy, "Terms of Use" to R.string.twitter_url, "Support & Feedback" to R.string.facebook_url)) {
            drawer()
            click(link)
            assertEquals(activity.getString(url), webViewUrl())
            back()
        }
        // A link on a page that no app on the device opens leaves the page as it is.
        shadowOf(activity.application).checkActivities(true)
        drawer()
        click("Privacy Policy")
        val view = webView()!!
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("mailto:support@example.com")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        compose.runOnUiThread { assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, link)) }
        assertEquals(activity.getString(R.string.privacy_policy), webViewUrl())
    }

    // The web app's page (web_view_screen has no caller in the app) and its rule: the page's bridge script is
    // loaded on every page, the signed-in user's ID token is posted only on the web app's page.
    @Test
    fun idTokenIsPostedOnlyOnTheWebAppPage() {
        signUp("web${System.nanoTime()}@example.com")
        for ((page, posted) in listOf("https://webapp.example/?forceMapOnInitial=true" to true, "https://app.example/" to false)) {
            // Robolectric's WebView reports the last loadUrl (the bridge script) as its url; this one reports the page.
            val view = object : WebView(ApplicationProvider.getApplicationContext()) { override fun getUrl() = page }
            PageClient().onPageFinished(view, page)
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
            assertEquals(posted, shadowOf(view).lastLoadedUrl.contains("authToken: 'id-token-${auth.uid}'"))
        }
    }

    // A coupon link: the link's coupon reaches the activity's state (the link went to Branch) and a signed-out user
    // sees the coupon prompt.
    @Test
    fun aCouponLinkShowsTheCouponPrompt() {
        startFromLink(JSONObject().put("coupon", "SAVE10"))
        assertEquals("SAVE10", activity.coupon.value)
        assertTrue(sent.any { "beldato.app.link/deal" in it })
        assertTrue("Coupon Applied" in texts())
    }

    // A bar link: the link's bar reaches the activity's state; with no bar details open (the map's gpsEnabled, its
    // details flag, is false) the map asks for a subscription first, as the code does.
    @Test
    fun aBarLinkSetsTheBarAndAsksForTheSubscription() {
        startFromLink(JSONObject().put("bar", "lakeview-pub"))
        assertEquals("lakeview-pub", activity.bar.value)
        assertTrue(texts().containsAll(listOf("Wait!", "Sign Up")))
    }

    // The drawer's PROFILE row reaches profile_screen (its own enter transition) and back pops to the map.
    @Test
    fun theDrawerReachesTheProfileAndBackReturnsToTheMap() {
        signUp("routes${System.nanoTime()}@example.com", "Sam", "55401")
        start()
        drawer()
        click("PROFILE")
        assertTrue("Redeemed: 0" in texts())
        back()
        assertTrue("Riverfront Journey" in texts())
    }
}
