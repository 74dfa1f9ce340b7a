package com.beldato.beldato

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.google.firebase.functions.CloudFunctions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Plans, codes, zip, checkout, status, unsubscribe and let's go, reached from the map's drawer. */
// A text field in a dialog (zip, activation code) never lets Compose go idle under Robolectric on screens wider
// than 320dp (seen at 360 and 411): this class runs at 320dp.
@Config(qualifiers = "w320dp-h891dp")
class SubscriptionPaymentTest : AppTest() {
    private lateinit var uid: String
    private val user get() = db.collection("users").document(uid)
    private val periodEnd = 1767268800 // Jan 01, 2026, noon UTC

    @After
    fun resetBilling() = CloudFunctions.reset()

    /** A signed-in user with this profile (and an active Monthly subscription and a card) opens the drawer's SUBSCRIPTION row. */
    private fun status(profile: Map<String, Any> = mapOf("name" to "Sam", "zip" to "55404"), subscribed: Boolean = false) {
        uid = signUp("pay${System.nanoTime()}@example.com")
        user.set(profile)
        if (subscribed) {
            user.collection("subscriptions").document("sub").set(mapOf("status" to "active", "current_period_end" to periodEnd,
                "plan" to mapOf("active" to true, "nickname" to "Monthly"), "discount" to mapOf("coupon" to mapOf("name" to "Spring Deal"))))
            user.collection("sources").document("card").set(mapOf("brand" to "Visa", "last4" to "4242"))
        }
        start()
        click("\uf0c9")
        click("SUBSCRIPTION")
    }

    /** Without a subscription the status screen's main button reads Subscribe: the plans. */
    private fun plans(profile: Map<String, Any> = mapOf("name" to "Sam", "zip" to "55404")) {
        status(profile)
        click("Subscribe")
    }

    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    private fun code(value: String) {
        field("Promo or Activation Code").performTextClearance()
        field("Promo or Activation Code").performTextInput(value)
        field("Promo or Activation Code").performImeAction()
        settle()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun last(text: String) = compose.onAllNodesWithText(text).let { it[it.fetchSemanticsNodes().size - 1] }

    // The plans and the price rule: the plans with whole-dollar prices (the annual one with its original price), the
    // picked plan goes to checkout with its price.
    @Test
    fun plansShowTheirPricesAndThePickedPlanGoesToCheckout() {
        plans()
        assertTrue(texts().containsAll(listOf("Annually", "$50", "$60", "Monthly", "$5")))
        compose.onAllNodes(isSelectable())[0].performClick()
        click("Next")
        assertTrue(texts().containsAll(listOf("Annually", "$50", "$60", "Card number", "Subscribe")))
    }

    // Codes and their formats: a 16-character code is sent in groups of four as typed (lower case stays lower), one
    // with a promo prefix undashed; the stand-in refuses a code the test has not accepted; an accepted free-year code
    // goes on with Next to lets_go.
    @Test
    fun codesAreRefusedUntilAcceptedAndAFreeYearCodeGoesToLetsGo() {
        CloudFunctions.acceptCode("ABCD-EFGH-IJKL-MNOP", "Free year activated")
        CloudFunctions.acceptCode("EVNT123456789012", "Event deal")
        plans()
        code("abcdefghijklmnop")
        assertTrue("Sorry! That's not a valid code, try again." in texts())
        code("EVNT123456789012")
        assertTrue("Event deal" in texts())
        code("ABCDEFGHIJKLMNOP")
        assertTrue("Free year activated" in texts())
        click("Next")
        assertTrue(texts().any { it.startsWith("You’ve unlocked the") })
    }

    // The zip: with no zip on the account, Next asks for it; a blank zip is refused, a zip is saved before checkout.
    @Test
    fun theZipIsAskedForAndSavedBeforeCheckout() {
        plans(mapOf("name" to "Sam"))
        compose.onAllNodes(isSelectable())[1].performClick()
        click("Next")
        click("Submit")
        assertTrue("Zip code field can not be blank." in texts())
        field("Zip code").performTextInput("55404")
        click("Submit")
        assertEquals("55404", user.get().result.get("zip"))
        assertTrue(texts().containsAll(listOf("Monthly", "$5", "Card number")))
    }

    // Checkout and the card rules: 14 to 16 digits, a 4-digit expiry, a 3- or 4-digit CVC, a 5-digit zip; a card that
    // passes goes to Stripe, whose error (no server here) is shown; Google Pay, not ready here, says so.
    @Test
    fun checkoutChecksTheCardAndShowsTheRefusal() {
        plans()
        compose.onAllNodes(isSelectable())[1].performClick()
        click("Next")
        compose.runOnUiThread { views(activity.window.decorView).first { it is Button && it.text == "Google Pay" }.performClick() }
        settle()
        assertTrue("This device is not set up for Google Pay." in texts())
        click("OK")
        val subscribe = { ShadowToast.reset(); compose.onAllNodesWithText("Subscribe")[0].performScrollTo().performClick(); settle() }
        field("Card number").performTextInput("4242424242424"); field("Date").performTextInput("1230"); field("CVV").performTextInput("123"); field("Zip").performTextInput("55404")
        subscribe()
        assertEquals("Check your card information", ShadowToast.getTextOfLatestToast())
        field("Card number").performTextClearance(); field("Card number").performTextInput("378282246310005")
        field("CVV").performTextClearance(); field("CVV").performTextInput("12")
        subscribe()
        assertEquals("Check your card information", ShadowToast.getTextOfLatestToast())
        field("CVV").performTextInput("34")
        field("Date").performTextClearance(); field("Date").performTextInput("123")
        subscribe()
        assertEquals("Check your card information", ShadowToast.getTextOfLatestToast())
        field("Date").performTextInput("0")
        subscribe()
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // Stripe's request fails on its own thread.
        assertTrue((1..20).any { texts().any { t -> t.startsWith("Error Submitting Payment") } || run { Thread.sleep(300); settle(); false } })
    }

    @Test
    fun aNewCardWhoseExpiryIsNotAllDigitsIsAskedForAgain() {
        status(subscribed = true)
        click("Change Payment Method")
        field("Card number").performTextInput("4242424242424242"); field("Date").performTextInput("1/25"); field("CVV").performTextInput("123")
        ShadowToast.reset()
        click("Update")
        assertEquals("Please Add New Card Info", ShadowToast.getTextOfLatestToast())
    }

    // The status screen and its decoding: the active subscription's plan, period end (seconds), coupon name and saved card;
    // a refused activation code asks for the zip again (blank refused) and saves it.
    @Test
    fun statusShowsTheSubscriptionAndARefusedCodeAsksForTheZip() {
        status(subscribed = true)
        assertTrue(texts().containsAll(listOf("Monthly", "Jan 01, 2026", "Spring Deal", "Change Payment Method", "Cancel Subscription")))
        assertTrue(texts().any { "4242" in it })
        field("Activation Code").performTextInput("ABCDEFGHIJKLMNOP")
        settle()
        click("Activate Free Year")
        settle()
        click("Submit")
        assertTrue("Zip code field can not be blank." in texts())
        click("OK")
        field("Zip code").performTextInput("12345")
        click("Submit")
        settle()
        assertEquals("12345", user.get().result.get("zip"))
    }

    // Unsubscribe: a reason and confirm; the stand-in refuses (Try Again), then a test-set answer cancels: users/{uid} gets
    // the reason and a later subscription_end_date, and the screen goes back to the status.
    @Test
    fun unsubscribeIsRefusedThenCancels() {
        val end = System.currentTimeMillis() / 1000 + 86400
        status(mapOf("name" to "Sam", "zip" to "55404", "subscription_end_date" to end), subscribed = true)
        val confirm = {
            click("Cancel Subscription")
            click("Not using it enough")
            compose.onAllNodesWithText("Unsubscribe")[1].performScrollTo().performClick()
            settle()
            assertTrue("Are you sure you want to unsubscribe?" in texts())
            last("Unsubscribe").performClick()
            settle()
        }
        confirm()
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast())
        assertEquals(null, user.get().result.get("unsubscribe"))
        CloudFunctions.answer("removeSubscriptions", "removed")
        confirm()
        assertEquals("Not using it enough", (user.get().result.get("unsubscribe") as Map<*, *>)["option"])
        assertTrue((user.get().result.get("subscription_end_date") as Number).toLong() > end)
        assertTrue("Change Payment Method" in texts())
    }

    // Let's go: an activation code redeemed in the plans' dialog opens lets_go with the subtext it stored; START
    // EXPLORING clears the code, asks for POST_NOTIFICATIONS and goes back.
    @Test
    fun letsGoShowsTheActivationAndStartExploringClearsTheCode() {
        CloudFunctions.acceptCode("ABCD-EFGH-IJKL-MNOP", "Free year activated")
        plans()
        last("Activation Code").performClick()
        settle()
        compose.onAllNodes(hasSetTextAction()).let { it[it.fetchSemanticsNodes().size - 1] }.performTextInput("ABCDEFGHIJKLMNOP")
        click("Submit")
        assertTrue(texts().any { it.startsWith("You’ve unlocked the Taproom Club") })
        click("START EXPLORING")
        assertEquals("", activity.coupon.value)
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle()
        assertFalse("START EXPLORING" in texts())
    }
}
