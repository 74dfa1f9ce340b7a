/*
 * Runnable that records a finished contest in Firestore once the number of badges held for it
 * equals its number of bar ids. The constructor takes the MapViewModel as secondary and the
 * Contest as primary. run() reads badges and the bar list from the view model's gpsService and the
 * user from its placesService. On a match it writes a user_ids entry under journeys/{id} and a
 * completedJourneys record for the signed-in user. It also writes a badges record, but only if
 * gpsService.barList holds a Journey with that journeyId.
 */
package app.events

import app.model.Contest
import app.model.Journey
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.beldato.beldato.ui.map.MapViewModel
import com.google.firebase.auth.FirebaseAuth
import kotlin.Pair as h_2

class DispatchTask : Runnable {
    @JvmField
    val caseId: Int
    @JvmField
    val secondary: Any?
    @JvmField
    val primary: Any?

    override fun run() {
        // The library cases 0–9 of the merged dispatcher are left to their libraries; any caseId runs
        // the journey-completion branch.
        when (caseId) {
            else -> {
                // If either argument has a different type, a ClassCastException is thrown here and
                // escapes run().
                val viewModel = secondary as MapViewModel
                val contest = primary as Contest
                val size = viewModel.gpsService.getBadgesFor(contest.id).size
                val barIds = contest.barIds
                // When the counts match, the completed journey and its badge are stored for the user
                if (size == barIds.size) {
                    val completedDoc = FirebaseFirestore.getInstance().collection("users")
                        .document(FirebaseAuth.getInstance().uid.toString()).collection("completedJourneys")
                    val badgeDoc = FirebaseFirestore.getInstance().collection("users")
                        .document(FirebaseAuth.getInstance().uid.toString()).collection("badges")
                    val journeysRef = FirebaseFirestore.getInstance().collection("journeys")
                    val journeyId = contest.id
                    // document() with no path only makes a reference with a fresh random id, and
                    // nothing is stored until set is called.
                    val userIdDoc: DocumentReference = journeysRef.document(journeyId).collection("user_ids").document()
                    // The ids are taken up front, so each later set writes to exactly these
                    // documents.
                    val completedId = completedDoc.document().id
                    val badgeId = badgeDoc.document().id
                    // Every slot is filled before filterNotNull, so the map keeps all its keys,
                    // and a null uid is kept as a null value.
                    val userFields = arrayOfNulls<h_2<String, Any?>>(1)
                    val user = viewModel.placesService.currentUser.value as FirebaseUser?
                    val userId = user?.uid
                    userFields[0] = h_2("user_id", userId)
                    // set returns a Task that is not awaited, so write failures are not seen by
                    // this code.
                    userIdDoc.set(userFields.filterNotNull().toMap())
                    val journeyFields = arrayOfNulls<h_2<String, Any?>>(4)
                    journeyFields[0] = h_2("bar_ids", barIds)
                    val completedAt = System.currentTimeMillis()
                    journeyFields[1] = h_2("date_completed", completedAt)
                    journeyFields[2] = h_2("id", journeyId)
                    journeyFields[3] = h_2("name", contest.title)
                    val journeyData = journeyFields.filterNotNull().toMap()
                    completedDoc.document(completedId).set(journeyData)
                    val store = viewModel.gpsService
                    // This is a linear search for the first Journey whose journeyId equals the
                    // contest id. For example, with journeys for j1 and j2 and id j2, the second
                    // one is found; if none matches, found ends as null.
                    val iterator = store.barList.iterator()
                    var found: Journey? = null
                    do {
                        if (!iterator.hasNext()) {
                            found = null
                            break
                        }
                        found = iterator.next()
                    } while (found?.journeyId != journeyId)
                    val badge = found
                    if (badge != null) {
                        val badgeFields = arrayOfNulls<h_2<String, Any?>>(6)
                        // The time is read again, so this can be a few milliseconds later than
                        // completedAt.
                        val badgeCompletedAt = System.currentTimeMillis()
                        badgeFields[0] = h_2("date_completed", badgeCompletedAt)
                        badgeFields[1] = h_2("desc", badge.description)
                        badgeFields[2] = h_2("id", badge.id)
                        badgeFields[3] = h_2("img_url", badge.imgUrl)
                        badgeFields[4] = h_2("journey_id", journeyId)
                        badgeFields[5] = h_2("name", badge.name)
                        val badgeData = badgeFields.filterNotNull().toMap()
                        badgeDoc.document(badgeId).set(badgeData)
                    }
                }
            }
        }
    }

    constructor(secondary: Any?, caseId: Int, primary: Any?) {
        this.caseId = caseId
        this.secondary = secondary
        this.primary = primary
    }
}
