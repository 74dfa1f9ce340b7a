/*
 * Dismisses the journey notification and marks the first new journey's id as seen. The id is
 * appended in place to the current profile's list, or starts a new list when none exists. The
 * profile is then written back to its state, and the list is merged into the users document keyed
 * by auth.uid.
 */
package com.beldato.beldato.ui.map

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions

class SeenJourneyNotificationHandler(
    private val viewModel: MapViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.showJourneyNotification.value = false
        // Indexing at 0 throws when there are no new journeys.
        val journeyId = viewModel.barState.newBars.values.toList()[0].id
        val placesService = viewModel.placesService
        val profileState = placesService.userProfile
        val currentProfile = profileState.value
        
        if (currentProfile?.journeyNotificationSeenIds == null) {
            currentProfile?.journeyNotificationSeenIds = arrayListOf(journeyId)
        } else {
            currentProfile.journeyNotificationSeenIds?.add(journeyId)
        }
        
        profileState.value = currentProfile
        
        val seenIds = profileState.value?.journeyNotificationSeenIds
        // When the profile is null, seenIds is null, so Firestore receives arrayUnion of the id
        // instead of the full list.
        val updates = hashMapOf("journeyNotificationSeenIds" to (seenIds ?: FieldValue.arrayUnion(journeyId)))
        
        placesService.firestore.collection("users")
            .document(placesService.auth.uid.toString())
            .set(updates, SetOptions.merge())
    }
}
