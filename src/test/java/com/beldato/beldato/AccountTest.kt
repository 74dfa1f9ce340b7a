/*
 * Drives the app's sign-in flows under Robolectric. A signed-out user reaches the landing screen
 * by tapping a bar's deal and answering Sign Up. From there the user registers, logs in, resets a
 * password, finishes setup or signs in with an icon button. Accounts and profiles are written
 * straight to the Firebase instances that AppTest exposes, then signed out so the UI starts empty.
 * Each test recognises the screen it reaches by a text that only that screen shows.
 */
package com.beldato.beldato

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AccountTest : AppTest() {
    /**
     * The deal texts of the seeded bars; openLanding clicks the first shown text found here, the
     * deal of the bar whose pin was tapped.
     */
    private val seedDeals = setOf("\$2 off any pint", "Half-price appetizers", "Buy one draft, get one free", "\$1 off house cocktails",
        "Free basket of fries with any pint", "\$3 off any flight", "Two-for-one tacos with any drink")
    /**
     * nanoTime makes each address new, so no two sign-ups in a run share one.
     */
    private fun email() = "user${System.nanoTime()}@example.com"

    /** A signed-out user taps a bar's pass card on the map and answers the subscription prompt with "Sign Up". */
    private fun openLanding() {
        loadMap()
        tapPin()
        click(texts().first { it in seedDeals })
        click("Sign Up")
    }

    private fun openLogin() {
        openLanding()
        click("Sign in")
    }

    private fun logIn(email: String, password: String) {
        // The email field comes first and the password second in node order; both are cleared so a
        // retry after a failed login doesn't append to the earlier input.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextClearance(); fields[1].performTextClearance()
        fields[0].performTextInput(email); fields[1].performTextInput(password)
        click("SIGN IN")
    }

    /**
     * Task.result throws while a task is incomplete, so this reads the field only if get() has
     * already finished.
     */
    private fun userField(uid: String, field: String): Any? = db.collection("users").document(uid).get().result.get(field)

    @Test
    fun landingLeadsToRegisterAndToSignIn() {
        openLanding()
        assertTrue("Sign in or create an account to see the deals near you" in texts())
        click("Create account")
        assertTrue("Create your account" in texts())
        back()
        click("Sign in")
        assertTrue("Forgot Password?" in texts())
    }

    @Test
    fun emailLoginShowsItsErrorsAndRoutesByZip() {
        // signUp leaves the new user signed in, so each account is signed out before the next is
        // made and before login is driven through the UI.
        val withZip = email(); signUp(withZip, "Lee", zip = "55401"); auth.signOut()
        val noZip = email(); signUp(noZip, "Kim"); auth.signOut()
        openLogin()

        click("SIGN IN")
        assertTrue("Please provide an email and password." in texts())
        click("OK")
        logIn(withZip, "wrong1")
        assertTrue("The password is wrong." in texts())
        click("OK")

        // "secret1" is the password signUp gives every account; a profile without a zip routes to
        // setup, one with a zip to the plans.
        logIn(noZip, "secret1")
        assertTrue("Finish account set up" in texts())
        back()
        logIn(withZip, "secret1")
        assertTrue("Promo or Activation Code" in texts())
    }

    @Test
    fun emailLoginOfASubscriberWithAnEndedPlanBesideTheActiveOneGoesBackToTheMap() {
        val subscriber = email(); val uid = signUp(subscriber, "Ida", zip = "55401")
        subscribe(uid)
        // A second, canceled subscription beside the active "sub" one; login must still treat the
        // user as subscribed and land on the map rather than on login or the plans.
        db.collection("users").document(uid).collection("subscriptions").document("z-ended")
            .set(mapOf("status" to "canceled", "current_period_end" to 1_600_000_000L, "plan" to mapOf("active" to false, "nickname" to "Monthly")))
        auth.signOut()
        openLogin()
        logIn(subscriber, "secret1")
        assertNotNull(mapView())
        assertTrue("Forgot Password?" !in texts() && "Promo or Activation Code" !in texts())
    }

    @Test
    fun registerCreatesTheNamedUserAndGoesToSetup() {
        openLogin()
        click("Register")
        click("NEXT")
        assertTrue("Please provide your full name, email, and password." in texts())
        click("OK")
        type("Full Name", "Ann Lee")
        type("Email", email())
        type("Password", "secret1")
        click("NEXT")

        assertTrue("Finish account set up" in texts())
        // Registration stores the full name both as the auth display name and as the name field of
        // the user's document.
        assertEquals("Ann Lee", auth.currentUser!!.displayName)
        assertEquals("Ann Lee", userField(auth.uid!!, "name"))
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        val address = email(); signUp(address); auth.signOut()
        openLogin()
        click("Forgot Password?")
        type("Email", "nobody@example.com")
        click("SEND RESET LINK")
        assertTrue("No account uses this e-mail address." in texts())
        click("OK")
        // After the error the screen has exactly one text field; it is cleared of the unknown
        // address before the real one is typed.
        compose.onNode(hasSetTextAction()).apply { performTextClearance(); performTextInput(address) }
        click("SEND RESET LINK")
        assertTrue("If the email address you entered is tied to an account, you'll receive an email shortly." in texts())
    }

    @Test
    fun setupTakesFiveDigitsAndBothChecksThenSavesTheZip() {
        val address = email(); val uid = signUp(address, "Kim"); auth.signOut()
        openLogin()
        logIn(address, "secret1")
        // The six-digit entry must not stick: the zip saved at the end is exactly the five digits
        // typed next.
        type("Zip Code", "554012")
        type("Zip Code", "55401")
        click("NEXT")
        assertTrue("Please make sure to check both boxes, in addition to your city and zip." in texts())
        click("OK")
        compose.onAllNodes(isToggleable()).apply { get(0).performClick(); get(1).performClick() }
        // Clicks 95% across and halfway down the agreement text, where a link sits; Robolectric
        // records the started intent rather than launching it, and it must be a view intent.
        compose.onNodeWithText("I agree to the", substring = true).performTouchInput { this.click(percentOffset(0.95f, 0.5f)) }
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        click("NEXT")

        assertEquals("55401", userField(uid, "zip"))
        assertTrue("Promo or Activation Code" in texts())
    }

    @Test
    fun setupWithNoSignedInUserGoesBackToTheLanding() {
        val address = email(); signUp(address, "Kim"); auth.signOut()
        openLogin()
        logIn(address, "secret1")
        // With the user signed out while setup is open, NEXT finds no user and returns to the
        // landing screen.
        auth.signOut()
        type("Zip Code", "55401")
        compose.onAllNodes(isToggleable()).apply { get(0).performClick(); get(1).performClick() }
        click("NEXT")
        assertTrue("Sign in or create an account to see the deals near you" in texts())
    }

    /**
     * Icon-only buttons: clickable nodes that are square and carry no text, ordered left to right,
     * so index 0 is the leftmost.
     */
    private fun socialButtons() = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .filter { it.size.width == it.size.height && SemanticsProperties.Text !in it.config }
        .sortedBy { it.boundsInRoot.left }

    private fun tapSocial(index: Int) {
        val node = socialButtons()[index]
        // Runs the node's OnClick semantics action directly on the UI thread rather than sending a
        // touch.
        compose.runOnUiThread { node.config[SemanticsActions.OnClick].action!!() }
        settle()
    }

    @Test
    fun socialSignInRunsTheCredentialPathForAHandedInLogin() {
        openLogin()
        // With no login result handed in, the leftmost button leaves the login screen in place.
        tapSocial(0)
        assertTrue("Forgot Password?" in texts())

        tapSocial(1)
        // The second button starts an activity for a result; answering it with RESULT_CANCELED
        // must bring up the error message.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(picker)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        settle()
        assertTrue("Sorry, an error occurred, please try again." in texts())
        click("Dismiss")

        val newcomer = email()
        // The fake auth accepts this token for the new address and LoginManager hands in the same
        // token, so the leftmost button signs the newcomer in and routes to account creation.
        auth.acceptCredentialForTest("fb-token", newcomer)
        LoginManager.getInstance().resultForTest = LoginResult(AccessToken("fb-token", "app", "fb-user", null, null, null, null, null, null, null))
        tapSocial(0)
        assertEquals(newcomer, auth.currentUser!!.email)
        assertTrue("Create your account" in texts())
    }

    @Test
    fun socialSignInOfAKnownSubscriberGoesBackToTheMap() {
        val subscriber = email(); val uid = signUp(subscriber, "Sam", zip = "55401")
        subscribe(uid)
        auth.signOut()
        openLogin()
        auth.acceptCredentialForTest("fb-known", subscriber)
        LoginManager.getInstance().resultForTest = LoginResult(AccessToken("fb-known", "app", "fb-user", null, null, null, null, null, null, null))
        // The credential maps to the existing account, so the signed-in uid is the subscriber's
        // and the map opens.
        tapSocial(0)
        assertEquals(uid, auth.uid)
        assertNotNull(mapView())
        assertTrue("Forgot Password?" !in texts())
    }
}
