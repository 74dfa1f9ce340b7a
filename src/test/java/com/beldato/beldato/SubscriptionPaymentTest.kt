package com.beldato.beldato

import androidx.activity.compose.setContent
import androidx.compose.material.DrawerValue
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.navigation.AppNavHost
import app.payment2.PaymentViewModel
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.CloudFunctions
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.googlepaylauncher.rememberGooglePayPaymentMethodLauncher
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
class SubscriptionPaymentTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    lateinit var nav: NavHostController
    val coupon = mutableStateOf("")

    @After
    fun tearDown() { CloudFunctions.reset(); stopKoin() }

    fun texts() = compose.onAllNodes(SemanticsMatcher("has text") { it.config.getOrNull(SemanticsProperties.Text) != null })
        .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text].map { t -> t.text } }

    fun host(route: String) {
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

    fun settle() { repeat(5) { ShadowLooper.idleMainLooper(); compose.waitForIdle(); Thread.sleep(50) } }

    fun signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("u${System.nanoTime()}@x.com", "secret1")
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun choosePlanRefusedCode() {
        signIn()
        host("start_subscription")
        println("PLANS: ${texts()}")
        compose.onNode(hasSetTextAction()).performTextInput("ABCDEFGHIJKLMNOP")
        compose.onNode(hasSetTextAction()).performImeAction()
        settle()
        println("AFTER CODE: ${texts()}")
        compose.onNodeWithText("Sorry! That's not a valid code, try again.").assertExists()
    }

    @Test
    fun choosePlanZipThenCheckoutDeclined() {
        signIn()
        host("start_subscription")
        compose.onAllNodes(androidx.compose.ui.test.isSelectable())[1].performClick()
        compose.onNodeWithText("Next").performClick()
        settle()
        println("AFTER NEXT: ${texts()}")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("55404")
        compose.onNodeWithText("Submit").performClick()
        settle()
        println("CHECKOUT: ${texts()} route=${nav.currentDestination?.route}")
        val uid = FirebaseAuth.getInstance().uid!!
        FirebaseFirestore.getInstance().collection("users").document(uid).get().addOnSuccessListener { println("ZIP: " + it.get("zip")) }
        settle()
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("4242424242424242"); fields[1].performTextInput("1230"); fields[2].performTextInput("123"); fields[3].performTextInput("55404")
        settle()
        println("FILLED: ${texts()} route=${nav.currentDestination?.route}")
        org.robolectric.shadows.ShadowLog.stream = System.out
        compose.onNodeWithText("Subscribe").performScrollTo().performClick()
        settle()
        println("CLICKED: ${texts()} route=${nav.currentDestination?.route}")
        repeat(20) { settle() }
        println("AFTER SUBSCRIBE: ${texts()} toast=${ShadowToast.getTextOfLatestToast()} route=${nav.currentDestination?.route}")
    }

    @Test
    fun acceptedCodeActivates() {
        signIn()
        CloudFunctions.acceptCode("ABCD-EFGH-IJKL-MNOP", "Free year activated")
        host("start_subscription")
        compose.onNode(hasSetTextAction()).performTextInput("ABCDEFGHIJKLMNOP")
        compose.onNode(hasSetTextAction()).performImeAction()
        settle()
        println("VALID: ${texts()}")
        compose.onNodeWithText("Next").performClick()
        settle()
        println("AFTER NEXT valid: ${texts()} route=${nav.currentDestination?.route}")
    }

    @Test
    fun statusAndUnsubscribe() {
        signIn()
        host("subscription_status_screen")
        println("STATUS: ${texts()}")
        compose.onNode(hasSetTextAction()).performTextInput("ABCDEFGHIJKLMNOP")
        compose.onNode(hasSetTextAction()).performImeAction()
        settle()
        println("STATUS code: ${texts()}")
        compose.runOnUiThread { nav.navigate("unsubscribe_screen") }
        settle()
        println("UNSUB: ${texts()}")
        compose.onAllNodesWithText("Unsubscribe")[1].performScrollTo().performClick()
        settle()
        println("UNSUB dialog: ${texts()}")
        compose.onAllNodesWithText("Unsubscribe").fetchSemanticsNodes().size.let { println("n=$it") }
        compose.onAllNodesWithText("Unsubscribe").onLast().performClick()
        repeat(5) { settle() }
        println("UNSUB after: ${texts()} toast=${ShadowToast.getTextOfLatestToast()} route=${nav.currentDestination?.route}")
    }

    @Test
    fun unsubscribeAccepted() {
        signIn()
        CloudFunctions.answer("removeSubscriptions", "removed")
        host("subscription_status_screen")
        compose.runOnUiThread { nav.navigate("unsubscribe_screen") }
        settle()
        compose.onAllNodesWithText("Unsubscribe")[1].performScrollTo().performClick()
        settle()
        compose.onAllNodesWithText("Unsubscribe").onLast().performClick()
        repeat(5) { settle() }
        val uid = FirebaseAuth.getInstance().uid!!
        FirebaseFirestore.getInstance().collection("users").document(uid).get().addOnSuccessListener { println("USERDOC: " + it.data) }
        settle()
        println("UNSUB ok after: ${texts()} toast=${ShadowToast.getTextOfLatestToast()} route=${nav.currentDestination?.route}")
    }

    @Test
    fun statusRefusedActivation() {
        signIn()
        host("subscription_status_screen")
        compose.onNode(hasSetTextAction()).performTextInput("ABCDEFGHIJKLMNOP")
        settle()
        println("TYPED: ${texts()}")
        compose.onNodeWithText("Activate Free Year").performScrollTo().performClick()
        repeat(3) { settle() }
        println("REFUSED: ${texts()}")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("55404")
        compose.onNodeWithText("Submit").performClick()
        repeat(3) { settle() }
        println("REFUSED2: ${texts()}")
        compose.onNodeWithText("Add Payment Method").performClick()
        settle()
        println("ADDCARD: ${texts()}")
        val f = compose.onAllNodes(hasSetTextAction())
        f[0].performTextInput("378282246310005"); f[1].performTextInput("1230"); f[2].performTextInput("1234")
        compose.onNodeWithText("Update").performScrollTo().performClick()
        repeat(10) { settle() }
        println("UPDATED: ${texts()} toast=${ShadowToast.getTextOfLatestToast()}")
    }

    @Test
    fun letsGo() {
        signIn()
        host("lets_go_screen")
        println("LETSGO: ${texts()}")
        compose.onNodeWithText("START EXPLORING").performClick()
        settle()
    }
}

private fun androidx.compose.ui.test.SemanticsNodeInteractionCollection.onLast() = this[fetchSemanticsNodes().size - 1]
