package app.events

import android.app.Activity
import androidx.activity.n_2
import app.model.Contest
import app.model.Journey
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.core.QueryListener
import com.google.firebase.messaging.ImageDownload
import com.mapbox.common.LifecycleMonitorAndroid
import com.mapbox.common.LifecycleState
import com.mapbox.common.location.BaseLiveTrackingClient
import com.mapbox.common.location.LiveTrackingState
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.renderer.RendererSetupErrorListener
import com.mapbox.maps.renderer.egl.EGLCore
import com.beldato.beldato.ui.map.MapViewModel
import e8.a_2
import l7.c_2
import qd.h_2
import rd.h0_2
import app.events.d_2
import z7.r_2
import java.util.LinkedList

/**
 * One Runnable that dispatches on caseId. The runtime types of primary and secondary depend on the
 * case, and a mismatch throws ClassCastException in run().
 */
class DispatchTask : Runnable {
    @JvmField
    val caseId: Int
    @JvmField
    val secondary: Any?
    @JvmField
    val primary: Any?

    constructor(primary: GeoJsonSource, secondary: String) {
        // This constructor always selects case 8.
        this.caseId = 8
        this.primary = primary
        this.secondary = secondary
    }

    override fun run() {
        // Any caseId other than 0–9 runs the journey-completion branch.
        when (caseId) {
            0 -> {
                val applicationId = secondary as String
                val event = primary as c_2
                if (!a_2.b(AppEventsFilter::class.java)) {
                    try {
                        // Throwables from building or sending the events go to a_2.a and are not
                        // rethrown. The casts above run outside these try blocks.
                        val events = ke.d_2.B1(event)
                        if (!a_2.b(d_2::class.java)) {
                            try {
                                d_2.a.b(d_2.a_2.CUSTOM_APP_EVENTS, applicationId, events)
                            } catch (e: Throwable) {
                                a_2.a(d_2::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        a_2.a(AppEventsFilter::class.java, e)
                    }
                }
            }
            1 -> {
                val listener = secondary as r_2.b_2
                listener.onSuccess()
            }
            2 -> ActivityScope.a(secondary as Activity, primary as Runnable)
            3 -> FirestoreClient.c(secondary as FirestoreClient, primary as User)
            4 -> FirestoreClient.a(secondary as FirestoreClient, primary as QueryListener)
            5 -> {
                val download = secondary as ImageDownload
                val source = primary as TaskCompletionSource<Any?>
                try {
                    // The download runs on the calling thread. Its result or any Exception
                    // completes the source, but an Error is not caught.
                    source.setResult(download.blockingDownload())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            6 -> LifecycleMonitorAndroid.d(secondary as Map.Entry<*, *>, primary as LifecycleState)
            7 -> BaseLiveTrackingClient.b(secondary as Map.Entry<*, *>, primary as LiveTrackingState)
            8 -> GeoJsonSource.a(primary as GeoJsonSource, secondary as String)
            9 -> EGLCore.a(secondary as LinkedList<*>, primary as RendererSetupErrorListener)
            else -> {
                val viewModel = secondary as MapViewModel
                val contest = primary as Contest
                // Number of badges held for this contest, compared with the contest's bar count
                // below.
                val size = viewModel.gpsService.getBadgesFor(contest.id).size
                val barIds = contest.barIds
                // When the counts match, the completed journey and its badge are stored for the user
                if (size == barIds.size) {
                    val completedDoc = FirebaseFirestore.getInstance().collection("users")
                        .document(n_2.getAuth().uid.toString()).collection("completedJourneys")
                    val badgeDoc = FirebaseFirestore.getInstance().collection("users")
                        .document(n_2.getAuth().uid.toString()).collection("badges")
                    val journeysRef = FirebaseFirestore.getInstance().collection("journeys")
                    val journeyId = contest.id
                    val userIdDoc: DocumentReference = journeysRef.document(journeyId).collection("user_ids").document()
                    // Both IDs are generated on the client, with no server read.
                    val completedId = completedDoc.document().id
                    val badgeId = badgeDoc.document().id
                    val userFields = arrayOfNulls<h_2<String, Any?>>(1)
                    val user = viewModel.placesService.currentUser.value as FirebaseUser?
                    val userId = user?.uid
                    // userId is null when there is no current user, and the field is then stored
                    // as null.
                    userFields[0] = h_2("user_id", userId)
                    // None of these set calls is awaited. Later writes start without waiting for
                    // earlier ones.
                    userIdDoc.set(h0_2.T(userFields))
                    val journeyFields = arrayOfNulls<h_2<String, Any?>>(4)
                    journeyFields[0] = h_2("bar_ids", barIds)
                    // This is read separately from the badge timestamp, so the two date_completed
                    // values can differ.
                    val completedAt = System.currentTimeMillis()
                    journeyFields[1] = h_2("date_completed", completedAt)
                    journeyFields[2] = h_2("id", journeyId)
                    journeyFields[3] = h_2("name", contest.title)
                    val journeyData = h0_2.T(journeyFields)
                    completedDoc.document(completedId).set(journeyData)
                    val store = viewModel.gpsService
                    val iterator = store.barList.iterator()
                    var found: Journey? = null
                    // Linear search for the first barList entry whose journeyId matches. found
                    // ends as null if none matches.
                    do {
                        if (!iterator.hasNext()) {
                            found = null
                            break
                        }
                        found = iterator.next()
                    } while (found?.journeyId != journeyId)
                    val badge = found
                    // When nothing matches, no badge is written, but the journey documents above
                    // have already been sent.
                    if (badge != null) {
                        val badgeFields = arrayOfNulls<h_2<String, Any?>>(6)
                        val badgeCompletedAt = System.currentTimeMillis()
                        badgeFields[0] = h_2("date_completed", badgeCompletedAt)
                        badgeFields[1] = h_2("desc", badge.description)
                        badgeFields[2] = h_2("id", badge.id)
                        badgeFields[3] = h_2("img_url", badge.imgUrl)
                        badgeFields[4] = h_2("journey_id", journeyId)
                        badgeFields[5] = h_2("name", badge.name)
                        val badgeData = h0_2.T(badgeFields)
                        // Only the badge write has a continuation attached, and that continuation
                        // receives viewModel.
                        badgeDoc.document(badgeId).set(badgeData).continueWith(androidx.camera.lifecycle.b_2(3, viewModel))
                    }
                }
            }
        }
    }

    /**
     * caseId picks the branch in run(). The argument order is secondary, caseId, primary.
     */
    constructor(secondary: Any?, caseId: Int, primary: Any?) {
        this.caseId = caseId
        this.secondary = secondary
        this.primary = primary
    }
}
