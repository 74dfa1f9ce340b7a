/*
 * Drives the app's profile, account deletion, deal redemption and cheers photo flows through
 * Compose, then checks the results in Firestore, Auth, Storage and on screen. Each test seeds a
 * subscriber through subscriber(), which signs up, subscribes, writes redemption and journey
 * documents and loads the map. redeem() then walks the Northside Taproom deal through to its
 * confirmation. ShadowImageCapture stands in for CameraX's takePicture so photo tests get a real
 * file, and its companion fields expose what was captured. CloudFunctions answers a test sets are
 * cleared after each test by resetFunctions.
 */
package com.beldato.beldato

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import com.google.firebase.functions.CloudFunctions
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/** The camera is a device Robolectric lacks: the test hands in the picture, a small JPEG saved to the file the app names. */
@Implements(ImageCapture::class)
class ShadowImageCapture {
    /**
     * Written by each takePicture call so a test can read the mirroring flag and the saved file
     * afterwards; they keep the last capture's values until the next capture.
     */
    companion object { var mirrored: Boolean? = null; var saved: File? = null }
    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        // Records the horizontal-reversal flag exactly as the app set it in the output metadata;
        // the cheers test expects false after switching lenses.
        mirrored = options.metadata.isReversedHorizontal
        // Writes a 40x30 JPEG at quality 90 into the file the app passed; options.file is null for
        // non-file outputs, so this shadow handles only file-based captures.
        saved = options.file!!.also { file -> file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        // CameraX answers on the app's executor; the tap returns once it has.
        val answered = CountDownLatch(1)
        // The callback runs on the app's executor, possibly another thread; countDown sits in
        // finally so the wait is released even if onImageSaved throws.
        executor.execute { try { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(saved))) } finally { answered.countDown() } }
        // await returns after 10 seconds without failing, so a callback that never runs shows up
        // as a failure in later assertions rather than here.
        answered.await(10, TimeUnit.SECONDS)
    }
}

/** A dialog holding a text field loops its layout under Robolectric on a screen wider than 320dp (robolectric#8460). */
private const val NARROW = "w320dp-h891dp"

/**
 * Registers the camera shadow and has Robolectric instrument androidx.camera.core, which a shadow
 * of a non-framework class needs in order to take effect.
 */
@Config(shadows = [ShadowImageCapture::class], instrumentedPackages = ["androidx.camera.core"])
class ProfileRedeemTest : AppTest() {
    private lateinit var uid: String
    /**
     * Re-evaluated on each access, so it follows whichever uid the current test's subscriber()
     * signed up; using it before then throws from the lateinit.
     */
    private val user get() = db.collection("users").document(uid)
    /**
     * Epoch-millisecond timestamps in ascending order; tests seed them out of order to check
     * newest-first sorting.
     */
    private val jan = 1705320000000L; private val feb = 1707998400000L; private val mar = 1710504000000L

    /**
     * Clears answers a test gave CloudFunctions so an acceptance or refusal does not carry into
     * the next test.
     */
    @After
    fun resetFunctions() = CloudFunctions.reset()

    /**
     * Builds one redeemed document with the fields the profile reads; both image URLs are left
     * empty.
     */
    private fun redemption(bar: String, name: String, time: Long, deal: String = "") =
        mapOf("barId" to bar, "barName" to name, "deal" to deal, "timestamp" to time, "barImgUrl" to "", "userImgUrl" to "")

    /** A subscriber named Ann, with these redemptions and these bars of the Riverfront Journey redeemed, on the loaded map. */
    private fun subscriber(vararg redeemed: Map<String, Any>, journeyBars: List<String> = emptyList()) {
        // The nanoTime suffix gives each test a new email so sign-up never meets an existing
        // account.
        uid = signUp("p${System.nanoTime()}@example.com", "Ann", "55401")
        subscribe(uid)
        // add() gives each redemption its own generated id, so two redemptions of the same bar
        // stay separate documents.
        redeemed.forEach { user.collection("redeemed").add(it) }
        // Each listed bar becomes a redeemed stop of the minneapolis-riverfront journey; passing
        // two of its three bars leaves the next redemption as its last.
        journeyBars.forEach { user.collection("journeyRedemption").add(mapOf("bar_id" to it, "journey_id" to "minneapolis-riverfront", "timestamp" to jan)) }
        // Seeding comes before loadMap so the screens opened afterwards see these documents.
        loadMap()
    }

    /** The Northside Taproom's pin, its deal, then REDEEM and the confirmation. */
    private fun redeem() {
        tapPin()
        click("\$2 off any pint")
        click("REDEEM")
        click("Redeem")
    }

    private fun profile() = click("\uf2bd")

    /**
     * Reads the current text of the profile's only editable field; onNode fails if no field or
     * more than one matches.
     */
    private fun name() = compose.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    @Test
    fun theProfileShowsTheNameTheHistoryNewestFirstTheTotalsAndTheJourneys() {
        // Three redemptions over two bars: the totals read 3 redeemed and 2 bars, and the history
        // must reorder jan, mar, feb into mar, feb, jan.
        subscriber(redemption("northside-taproom", "Northside Taproom", jan), redemption("lakeview-pub", "Lakeview Pub", mar),
            redemption("northside-taproom", "Northside Taproom", feb), journeyBars = listOf("northside-taproom"))
        profile()
        assertEquals("Ann", name())
        assertTrue(texts().containsAll(listOf("add pic", "Redeemed: 3", "Bars: 2", "Subscribed: 3")))
        assertEquals(listOf("Redeemed March 15, 2024", "Redeemed February 15, 2024", "Redeemed January 15, 2024"),
            texts().filter { it.startsWith("Redeemed ") })
        click("Journeys")
        click("Riverfront Journey")
        // the redeemed stop shows its bar and date, a pending one its description then its bar
        assertTrue(texts().containsAll(listOf("Northside Taproom", "redeemed January 15, 2024", "Cocktails and pub fare.", "Old Mill Tavern")))
        // Opening a pending stop reveals its deal.
        click("Old Mill Tavern")
        assertTrue("\$1 off house cocktails" in texts())
    }

    @Test
    fun anEditedNameIsSavedToTheProfileAndTheAccountEvenEmpty() {
        subscriber()
        profile()
        // The empty name runs second to show that a blank edit is still saved, not skipped.
        for (edited in listOf("Bea", "")) {
            compose.onNode(hasSetTextAction()).performTextReplacement(edited)
            compose.onNode(hasSetTextAction()).performImeAction()
            settle()
            assertEquals(edited, user.get().result.get("name"))
            assertEquals(edited, auth.currentUser!!.displayName)
        }
    }

    @Test
    fun aNewProfilePhotoIsUploadedAndSetOnTheAccountAndTheProfile() {
        subscriber()
        profile()
        click("add pic")
        click("\uf030")
        // Compares sizes: the uploaded profile object must have exactly the byte count of the JPEG
        // the shadow wrote.
        assertEquals(ShadowImageCapture.saved!!.length().toInt(), FirebaseStorage.getInstance().bytesAt("users/$uid/profile")!!.size)
        val url = user.get().result.getString("imgUrl")!!
        assertEquals(url, auth.currentUser!!.photoUrl.toString())
        // Once a photo is set, the add-pic prompt is gone.
        assertFalse("add pic" in texts())
    }

    @Test
    @Config(qualifiers = NARROW)
    fun deletingTheAccountCancelsTheSubscriptionThenDeletesTheDataAndTheUser() {
        subscriber()
        // Without this answer the removeSubscriptions call is refused, which the next test relies
        // on.
        CloudFunctions.answer("removeSubscriptions", "removed")
        profile()
        click("\uf2ed")
        type("Password", "secret1")
        click("Delete")
        assertFalse(user.get().result.exists())
        assertNull(auth.currentUser)
        assertTrue("Sign in or create an account to see the deals near you" in texts())
    }

    @Test
    @Config(qualifiers = NARROW)
    fun aWrongPasswordOrARefusedCancellationDeletesNothing() {
        subscriber()
        profile()
        click("\uf2ed")
        type("Password", "wrong1")
        click("Delete")
        // The wrong password fails at authentication; with the right one the refused cancellation
        // still stops deletion, so the document and the signed-in uid remain.
        assertEquals("Authentication failed", ShadowToast.getTextOfLatestToast())
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextReplacement("secret1")
        click("Delete")
        assertEquals("Unable to remove subscription", ShadowToast.getTextOfLatestToast())
        assertTrue(user.get().result.exists())
        assertEquals(uid, auth.uid)
    }

    @Test
    fun redeemingADealWritesTheRedemptionAndTheJourneysThenCheers() {
        subscriber()
        redeem()
        val doc = user.collection("redeemed").get().result.documents.single()
        // Only the stable fields are compared; the timestamp is set at redemption time and checked
        // on the next line against the latest seeded value.
        assertEquals(mapOf("barId" to "northside-taproom", "barName" to "Northside Taproom", "deal" to "\$2 off any pint"),
            doc.data!!.filterKeys { it in setOf("barId", "barName", "deal") })
        assertTrue(doc.getLong("timestamp")!! > mar && "barImgUrl" in doc.data!!)
        val journey = user.collection("journeyRedemption").get().result.documents.single()
        assertEquals(listOf("northside-taproom", "minneapolis-riverfront"), listOf(journey.get("bar_id"), journey.get("journey_id")))
        // one of the journey's three bars: not completed
        assertTrue(user.collection("completedJourneys").get().result.isEmpty)
        assertTrue(texts().containsAll(listOf("Cheers!", "Northside Taproom", "\$2 off any pint")))
        click("Back to the map")
        assertNotNull(mapView())
    }

    @Test
    fun redeemingAJourneysLastBarRecordsItsCompletion() {
        // Two of the journey's three bars are already redeemed, so redeeming Northside Taproom
        // completes it.
        subscriber(journeyBars = listOf("old-mill-tavern", "riverbend-alehouse"))
        redeem()
        val done = user.collection("completedJourneys").get().result.documents.single()
        assertEquals(listOf("minneapolis-riverfront", "Riverfront Journey"), listOf(done.get("id"), done.get("name")))
    }

    @Test
    fun aCheersPhotoIsTakenWithTheOtherLensThenSharedWithTheDeal() {
        subscriber()
        redeem()
        click("Pic to celebrate")
        click("\uf2f1")
        click("\uf030")
        // After the lens switch the capture must not be mirrored.
        assertEquals(false, ShadowImageCapture.mirrored)
        assertTrue(ShadowImageCapture.saved!!.exists() && texts().containsAll(listOf("\$2 off any pint", "Share")))
        click("Share")
        val doc = user.collection("redeemed").get().result.documents.single()
        // The cheers photo is stored under the redemption's document id.
        assertNotNull(FirebaseStorage.getInstance().bytesAt("users/$uid/redeemed/${doc.id}"))
        assertTrue(doc.getString("userImgUrl")!!.startsWith("file:"))
        // Sharing starts a chooser whose wrapped intent carries the photo as EXTRA_STREAM.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertNotNull((chooser.extras!!.get(Intent.EXTRA_INTENT) as Intent).extras!!.get(Intent.EXTRA_STREAM))
    }

    @Test
    fun aRedemptionOpensItsBarsHistoryNewestFirstAndBackReturnsToTheProfile() {
        subscriber(redemption("northside-taproom", "Northside Taproom", jan, "Free fries"), redemption("lakeview-pub", "Lakeview Pub", mar),
            redemption("northside-taproom", "Northside Taproom", feb, "Half-price pints"))
        profile()
        click("Northside Taproom")
        assertTrue("HISTORY" in texts())
        assertEquals(2, texts().count { it == "Northside Taproom" })
        click("Northside Taproom")
        // Opening the first entry shows the feb deal, the newer of the bar's two redemptions.
        assertTrue("Half-price pints" in texts())
        // Each back steps out one level: first from the redemption's detail, then from the bar
        // history to the profile.
        back()
        assertFalse("Half-price pints" in texts())
        back()
        assertTrue("Redeemed: 3" in texts())
    }
}
