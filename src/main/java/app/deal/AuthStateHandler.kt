/*
 * Reacts to each Firebase sign-in change by storing the current user in the manager's
 * selectedLocation state and then taking one of two paths. With no user, or while the shared
 * BooleanRef flag is set, it zeroes the deal count, disables deals, restarts subscription
 * listening, clears the flag and sets firstLoad. With a user, it listens to the user's Firestore
 * document and starts the redemption listeners before resuming subscription listening.
 */
package app.deal

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.jvm.internal.Ref

/**
 * Loads the user's data after sign-in, or resets the subscription state otherwise.
 */
internal class AuthStateHandler(
    private val modelRef: SubscriptionManager,
    private val firstAuthRef: Ref.BooleanRef
) : FirebaseAuth.AuthStateListener {

    override fun onAuthStateChanged(auth: FirebaseAuth) {
        val user = auth.currentUser
        val selectedAddress = modelRef.selectedLocation
        selectedAddress.value = user
        if (selectedAddress.value == null || firstAuthRef.element == true) {
            Log.e(modelRef.TAG, "auth check else")
            modelRef.dealCount.value = 0
            modelRef.dealsEnabled.value = false
            modelRef.listenSubscriptions()
            // Clearing the shared flag sends later callbacks with a signed-in user to the load
            // path.
            firstAuthRef.element = false
            modelRef.firstLoad = true
        } else {
            Log.e(modelRef.TAG, "auth check")
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                // Kind 1 routes snapshots of users/<uid> to the profile branch of
                // SubscriptionListener.
                FirebaseFirestore.getInstance()
                    .collection("users")
                    .document(FirebaseAuth.getInstance().uid.toString())
                    .addSnapshotListener(SubscriptionListener(modelRef, 1) as EventListener<DocumentSnapshot>)
            }
            val realtimeDeals = modelRef.preferencesLazy.value as DealManager
            realtimeDeals.listenRedemptions()
            (modelRef.preferencesLazy.value as DealManager).fetchRedeemed()
            modelRef.hiddenJourneyStore.listenForRedemptions()
            modelRef.listenSubscriptions()
        }
    }
}
