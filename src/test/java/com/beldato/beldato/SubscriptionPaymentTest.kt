package com.beldato.beldato

import android.Manifest
import androidx.activity.compose.setContent
import androidx.compose.material.DrawerValue
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.navigation.AppNavHost
import app.payment2.PaymentViewModel
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.CloudFunctions
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.googlepaylauncher.rememberGooglePayPaymentMethodLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Issue 8: each test enters at the route the app itself navigates to (start_subscription after
 * setup or login, subscription_status_screen from the drawer) in the app's own nav host, then goes
 * on by taps.
 */
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
class SubscriptionPaymentTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    lateinit var nav: NavHostController
    val coupon = mutableStateOf("")
    val users get() = FirebaseFirestore.getInstance().collection("users")
    val uid get() = FirebaseAuth.getInstance().uid!!

    @After
    fun tearDown() { CloudFunctions.reset(); stopKoin() }

    fun texts() = compose.onAllNodes(SemanticsMatcher("has text") { it.config.getOrNull(SemanticsProperties.Text) != null })
        .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text].map { t -> t.text } }

    fun settle() = repeat(5) { ShadowLooper.idleMainLooper(); compose.waitForIdle(); Thread.sleep(50) }

    /** Signs a new user in with this user document, then opens the route in the app's nav host. */
    fun open(route: String, user: Map<String, Any> = mapOf("name" to "Sam")) {
        if (FirebaseAuth.getInstance().currentUser == null) signIn()
        users.document(uid).set(user)
        compose.runOnUiThread {
            compose.activity.setContent {
                nav = rememberAnimatedNavController()
                val vm: PaymentViewModel = viewModel()
                val launcher = rememberGooglePayPaymentMethodLauncher(
                    GooglePayPaymentMethodLauncher.Config(GooglePayEnvironment.Test, "US", "BeldaTo"), vm.payReadyListener, vm.payResultListener)
                AppNavHost(rememberDrawerState(DrawerValue.Closed), nav, launcher, vm, coupon, mutableStateOf(null))
            }
        }
        compose.waitForIdle()
        compose.runOnUiThread { nav.navigate(route) }
        settle()
    }

    fun signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("u${System.nanoTime()}@x.com", "secret1")
        ShadowLooper.idleMainLooper()
    }

    fun field(i: Int) = compose.onAllNodes(hasSetTextAction())[i]
    fun route() = nav.currentDestination?.route
    fun userDoc(): Map<String, Any?> { var d: Map<String, Any?> = emptyMap(); users.document(uid).get().addOnSuccessListener { d = it.data!! }; settle(); return d }

    // Jobs 1, 3, 4: plans with their prices, a plan picked, the zip asked for (blank refused) and saved,
    // checkout with the plan; the card rules; Stripe's own error shown.
    @Test
    fun choosePlanZipAndCheckout() {
        open("start_subscription")
        assertTrue(texts().containsAll(listOf("Monthly", "$5", "Annually", "$50", "$60")))
        compose.onAllNodes(isSelectable())[1].performClick()
        compose.onNodeWithText("Next").performClick()
        settle()
        compose.onNodeWithText("Change Zip Code").assertExists()
        compose.onNodeWithText("Submit").performClick()
        settle()
        compose.onNodeWithText("Zip code field can not be blank.").assertExists()
        field(1).performTextInput("55404")
        compose.onNodeWithText("Submit").performClick()
        settle()
        assertEquals("payment_screen", route())
        assertEquals("55404", userDoc()["zip"])
        compose.onNodeWithText("$5").assertExists()

        // 14 to 16 digits, 4-character expiry, 3- or 4-digit CVC, 5-digit zip
        field(0).performTextInput("4242424242424"); field(1).performTextInput("1230"); field(2).performTextInput("123"); field(3).performTextInput("55404")
        compose.onNodeWithText("Subscribe").performScrollTo().performClick()
        assertEquals("Check your card information", ShadowToast.getTextOfLatestToast())
        field(0).performTextClearance(); field(0).performTextInput("378282246310005")
        field(2).performTextClearance(); field(2).performTextInput("12")
        ShadowToast.reset()
        compose.onNodeWithText("Subscribe").performScrollTo().performClick()
        assertEquals("Check your card information", ShadowToast.getTextOfLatestToast())
        field(2).performTextInput("34")
        field(1).performTextClearance(); field(1).performTextInput("123")
        ShadowToast.reset()
        compose.onNodeWithText("Subscribe").performScrollTo().performClick()
        assertEquals("Check your card information", ShadowToast.getTextOfLatestToast())
        field(1).performTextInput("0")
        ShadowToast.reset()
        compose.onNodeWithText("Subscribe").performScrollTo().performClick()
        repeat(4) { settle() }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertTrue(texts().any { it.startsWith("Error Submitting Payment") })
    }

    // Job 2 and job 7: a 16-character code is sent dashed; the stand-in refuses it and the screen shows
    // the refusal; a code the test registers activates the free year, lets_go_screen shows the
    // activation's subtext, START EXPLORING clears the code and asks for POST_NOTIFICATIONS.
    @Test
    fun codeRefusedThenActivatesAndLetsGo() {
        open("start_subscription", mapOf("name" to "Sam", "zip" to "55404"))
        field(0).performTextInput("abcdefghijklmnop")
        field(0).performImeAction()
        settle()
        compose.onNodeWithText("Sorry! That's not a valid code, try again.").assertExists()
        CloudFunctions.acceptCode("ABCD-EFGH-IJKL-MNOP", "Free year activated")
        field(0).performTextClearance(); field(0).performTextInput("ABCDEFGHIJKLMNOP")
        field(0).performImeAction()
        settle()
        compose.onNodeWithText("Free year activated").assertExists()
        compose.onNodeWithText("Next").performClick()
        settle()
        assertEquals("lets_go_screen", route())
        assertTrue(texts().any { it.startsWith("You’ve unlocked the") })
        compose.onNodeWithText("START EXPLORING").performClick()
        settle()
        assertEquals("", coupon.value)
        assertTrue(shadowOf(compose.activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
    }

    // Job 5 and status decoding: an active subscription's plan, period end and saved card; a refused
    // activation asks for the zip; the main button reads Cancel Subscription and leads to job 6.
    // Job 6: a reason and confirm; the stand-in refuses first (no subscription: Try Again, back), then a
    // test-set answer cancels: users/{uid} gets unsubscribe and subscription_end_date, and the screen goes back.
    @Test
    fun statusThenUnsubscribe() {
        val end = System.currentTimeMillis() / 1000 + 86400
        signIn()
        users.document(uid).collection("subscriptions").document("sub1")
            .set(mapOf("status" to "active", "current_period_end" to 1767225600, "plan" to hashMapOf("nickname" to "Monthly", "active" to true), "discount" to hashMapOf<String, Any>()))
        users.document(uid).collection("sources").document("card1").set(mapOf("brand" to "Visa", "last4" to "4242"))
        open("subscription_status_screen", mapOf("name" to "Sam", "zip" to "55404", "subscription_end_date" to end))
        assertTrue(texts().containsAll(listOf("Monthly", "Jan 01, 2026", "Change Payment Method")))
        assertTrue(texts().any { it.contains("4242") })
        // an activation code refused: the zip is asked for again (blank refused) and saved
        field(0).performTextInput("ABCDEFGHIJKLMNOP")
        compose.onNodeWithText("Activate Free Year").performScrollTo().performClick()
        repeat(3) { settle() }
        compose.onNodeWithText("Submit").performClick()
        settle()
        compose.onNodeWithText("Zip code field can not be blank.").assertExists()
        compose.onNodeWithText("OK").performClick()
        field(1).performTextInput("12345")
        compose.onNodeWithText("Submit").performClick()
        repeat(3) { settle() }
        assertEquals("12345", userDoc()["zip"])
        compose.onNodeWithText("Cancel").performClick()
        field(0).performTextClearance()
        settle()
        val unsubscribe = {
            compose.onNodeWithText("Cancel Subscription").performScrollTo().performClick()
            settle()
            assertEquals("unsubscribe_screen", route())
            compose.onNodeWithText("Not using it enough").performClick()
            compose.onAllNodesWithText("Unsubscribe")[1].performScrollTo().performClick()
            settle()
            compose.onNodeWithText("Are you sure you want to unsubscribe?").assertExists()
            compose.onAllNodesWithText("Unsubscribe").let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
            repeat(3) { settle() }
        }
        unsubscribe()
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast())
        assertEquals(null, userDoc()["unsubscribe"])
        CloudFunctions.answer("removeSubscriptions", "removed")
        unsubscribe()
        assertEquals("subscription_status_screen", route())
        val doc = userDoc()
        assertEquals("Not using it enough", (doc["unsubscribe"] as Map<*, *>)["option"])
        assertTrue((doc["subscription_end_date"] as Number).toLong() > end)
    }
}
