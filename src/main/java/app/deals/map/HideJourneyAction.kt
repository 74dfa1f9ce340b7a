/*
 * Toggles whether one contest's journey is hidden on the map. It records or clears the contest id
 * in the journey store and strips the view annotations of that journey's bars so swapPins redraws
 * their pins. It then saves the hidden ids to the signed-in user's Firestore document and
 * refreshes deal distances and the journey index.
 */
package app.deals.map

import android.content.Context
import androidx.compose.runtime.MutableState
import app.model.Contest
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.SetOptions
import com.mapbox.maps.MapView
import app.deal.FirebaseViewModel as MapScreenViewModel

class HideJourneyAction(
    private val mapScreenViewModel: MapScreenViewModel,
    private val journey: Contest,
    private val mapView: MutableState<MapView?>,
    private val context: Context
) : Function1<Boolean, Unit> {
    override operator fun invoke(showJourney: Boolean) {
        val journeyStore by mapScreenViewModel.journeyStore
        val mapManager = mapScreenViewModel.mapManager
        val contestId = journey.id
        if (!showJourney) {
            // Hidden journeys are keyed by their own id, so hiding the same journey twice leaves
            // one entry.
            journeyStore.redeemedJourneys[contestId] = contestId
        } else {
            journeyStore.redeemedJourneys.remove(contestId)
        }
        journey.barIds.forEach { barId ->
            mapManager.dealManager.bars[barId]?.let { bar ->
                mapManager.pinLayouts.remove(bar.id!!)
                bar.pinView?.let {
                    // The annotation is removed only when the annotation manager still has options
                    // for this view.
                    mapView.value?.viewAnnotationManager
                        ?.getViewAnnotationOptionsByView(it)?.let {
                            mapView.value?.viewAnnotationManager?.removeViewAnnotation(bar.pinView!!)
                        }
                }
                // Clearing the reference lets swapPins treat the bar as having no pin and build it
                // anew.
                bar.pinView = null
            }
        }
        mapManager.swapPins(mapView, context)
        val firebaseUser = journeyStore
            .sessionManager
            .selectedLocation
            .value as FirebaseUser?

        firebaseUser?.let { user ->
            journeyStore.firestore
                .collection("users")
                .document(user.uid)
                .set(
                    hashMapOf("journeyIdsBeingHidden" to journeyStore.redeemedJourneys.values.toList()),
                    SetOptions.merge()
                )
        }
        mapManager.refreshDealDistances()
        journeyStore.rebuildJourneyIndex()
    }
}
