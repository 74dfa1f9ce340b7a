/*
 * Keeps the signed-in user's Firestore profile in Compose state and passes parts of it on to the
 * map and journey collaborators. If a user is signed in when the object is built, it listens to
 * that user's document. Each snapshot is parsed into a UserProfile, the profile zip is geocoded to
 * recenter the map, hidden journey ids are copied into the journey store on the first load, and
 * the active-deals filter is set. An auth state listener is registered as well, and
 * listenSubscriptions must be called separately to watch the subscriptions subcollection.
 */
package app.deal

import android.content.Context
import android.location.Geocoder
import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.model.Ambassador
import app.model.CardPaymentOptions
import app.model.SubscriptionDetails
import app.model.UserProfile
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.SetOptions
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import util.LocationUtils

class SubscriptionManager(context: Context) : KoinComponent {
    val TAG = "SubscriptionManager"

    val preferencesLazy: Lazy<DealManager> = inject()
    private val hiddenJourneysLazy: Lazy<JourneyStore> = inject()
    /**
     * This is public so that GeocodeHandler can reach the MapManager on the API 33+ geocoding
     * path.
     */
    val mapControllerLazy: Lazy<MapManager> = inject()

    val hiddenJourneyStore: JourneyStore get() = hiddenJourneysLazy.value
    val firestore = FirebaseFirestore.getInstance()
    val auth = FirebaseAuth.getInstance()

    /**
     * Each call registers another SubscriptionListener of kind 0 on the current user's
     * subscriptions subcollection. With no signed-in user, auth.uid.toString() gives the document
     * id "null".
     */
    fun listenSubscriptions() {
        FirebaseFirestore.getInstance().collection("users")
            .document(auth.uid.toString()).collection("subscriptions")
            .addSnapshotListener(SubscriptionListener(this, 0) as EventListener<QuerySnapshot>)
    }

    /**
     * A listener error is only logged and leaves all state as it was. A missing or empty document
     * clears userProfile. Otherwise the profile is parsed, and then geocoding, the hidden journeys
     * and the deals filter are handled in that order.
     */
    private fun onUserSnapshot(
        context: Context,
        snapshot: DocumentSnapshot?,
        e: FirebaseFirestoreException?
    ) {
        if (e != null) {
            Log.e(TAG, "get user error = $e")
            return
        }
        if (snapshot?.data != null && snapshot.exists()) {
            userProfile.value = parseUser(snapshot)
            Log.e(TAG, "Sub manager user = ${userProfile.value}")

            val zip = userProfile.value?.zip
            if (zip != null && userProfile.value?.zip != "" && LocationUtils.isLocationEnabled(context)) {
                try {
                    val geocoder = Geocoder(context, Locale.getDefault())

                    // From API 33 the listener overload returns at once and GeocodeHandler with
                    // kind 0 recenters the map later. Older versions use the blocking overload on
                    // the calling thread, which returns a list that may be null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        geocoder.getFromLocationName(userProfile.value?.zip ?: "55404",
                            1, GeocodeHandler(this, 0)
                        )

                    } else {
                        val addresses = geocoder.getFromLocationName(userProfile.value?.zip
                            ?: "55404", 1)
                        Log.e(TAG, "address = $addresses")
                        // A null or empty result leaves the map center where it was.
                        if (!addresses.isNullOrEmpty()) {
                            mapControllerLazy.value.updateCenterLocation(
                                LatLng(addresses[0].latitude, addresses[0].longitude)
                            )
                        }
                    }

                } catch (e: Exception) {
                    // Any geocoder failure is logged to Crashlytics and logcat, and the
                    // hidden-journey and filter steps below still run.
                    FirebaseCrashlytics.getInstance()
                        .log("$TAG, error line 82 error = ${e.localizedMessage}")
                    Log.e(TAG, "Geocoder error " + e.localizedMessage)
                }
            }

            val arr = snapshot.get("journeyIdsBeingHidden")

            if (arr != null) {
                // Hidden ids are copied only while firstLoad is true, and firstLoad is cleared at
                // the end of every snapshot that has a document. Later snapshots therefore leave
                // redeemedJourneys as they are. Each id is stored as both key and value.
                if (firstLoad) {
                    val arry = (snapshot.data!!["journeyIdsBeingHidden"] as ArrayList<String>)
                    Log.e(TAG, "list = $arry")
                    for (i in arry) {
                        hiddenJourneyStore.redeemedJourneys[i] = i
                        Log.e(
                            TAG,
                            "ignored = ${hiddenJourneyStore.findJourney(i)}"
                        )
                    }
                }
            }

            // A missing field turns the available-only filter off.
            val onlyShowActiveDeals = snapshot.get("onlyShowActiveDeals") ?: false
            mapControllerLazy.value.filterAvailableOnly.value = onlyShowActiveDeals as Boolean
            firstLoad = false
        } else {
            userProfile.value = null
        }
    }

    /**
     * Builds the profile with empty strings for missing text fields and an empty
     * SubscriptionDetails when there is no unsubscribe map. As a side effect it sets
     * subscriptionActive to true for a future end date, but it never sets it back to false.
     */
    @Suppress("UNCHECKED_CAST")
    fun parseUser(snapshot: DocumentSnapshot): UserProfile {
        val ambassador =
            (snapshot.get("ambassador") as HashMap<String, Any?>?)?.let { ambassadorMap ->
                Ambassador(
                    ambassadorMap["code"] as String,
                    ambassadorMap["link"] as String,
                    ambassadorMap["qr"] as String
                )
            }
        Log.e(TAG, "ambassador = $ambassador")

        // The end date is compared in seconds. A stored 1,700,000,100 against a clock of
        // 1,700,000,000,000 ms (1,700,000,000 s) counts as active. A missing date counts as 0 and
        // is never active.
        val endDate = snapshot.data!!["subscription_end_date"] as Long?
        val isActiveSub = (endDate ?: 0L) > (System.currentTimeMillis() / 1000)
        if (isActiveSub) {
            subscriptionActive.value = true
        }

        val cancelSubItem = (snapshot.get("unsubscribe") ?: hashMapOf(Pair("comment", ""), Pair("option", ""))) as HashMap<String, String>
        val subscriptionDetails = SubscriptionDetails(
            cancelSubItem["comment"] ?: "",
            cancelSubItem["option"] ?: ""
        )

        // The uid comes from FirebaseAuth, not from the snapshot. With no signed-in user it is the
        // string "null".
        return UserProfile(
            FirebaseAuth.getInstance().currentUser?.uid ?: null.toString(),
            (snapshot.get("customerId") ?: "") as String,
            (snapshot.get("name") ?: "") as String,
            (snapshot.get("imgUrl") ?: "") as String,
            (snapshot.get("city") ?: "") as String,
            (snapshot.get("fcmToken") ?: "") as String,
            (snapshot.get("zip") ?: "") as String,
            subscriptionDetails,
            endDate,
            snapshot.get("journeyNotificationSeenIds") as ArrayList<String>?,
            ambassador,
            (snapshot.get("userTookRatingAction") as Boolean?)
        )
    }

    val selectedAddress = mutableStateOf<String?>(null)

    val selectedLocation = mutableStateOf<FirebaseUser?>(null)

    val userTookRatingAction = mutableStateOf(false)

    val locality = mutableStateOf("")

    val dealsEnabled = mutableStateOf(false)

    val subscriptionActive = mutableStateOf(false)

    private val _autoSelectZip = mutableStateOf("")

    val dealCount = mutableStateOf(0)

    val searchQuery = mutableStateOf("")

    // Falls back to the subscription flag while deals are not explicitly enabled
    val dealsState: MutableState<Boolean>
        get() = if (!dealsEnabled.value) subscriptionActive else dealsEnabled

    private val _cardList = mutableStateOf(CardPaymentOptions())

    val userProfile = mutableStateOf<UserProfile?>(null)
    /**
     * Written only by onUserSnapshot, where it gates the one-time copy of hidden journey ids.
     */
    var firstLoad = true

    val isLoading = mutableStateOf(false)

    val refreshing = mutableStateOf(false)

    /** Records the answer to the rating prompt, as the prompt names it. */
    fun setMapviewEnabled(enabled: Boolean) = setRatingAction(enabled)

    /**
     * Merges only the userTookRatingAction field into the user document and leaves the other
     * fields intact. The write is not awaited, and the local userTookRatingAction state is not
     * changed here.
     */
    fun setRatingAction(action: Boolean) {
        val userRating = hashMapOf("userTookRatingAction" to action)
        firestore.collection("users").document(auth.uid.toString())
            .set(userRating, SetOptions.merge())
    }

    /**
     * The user-document listener is attached only if someone is already signed in at construction.
     * The BooleanRef, which starts at true, is passed to AuthStateHandler as a shared mutable
     * flag.
     */
    init {
        // Resolves the journey store eagerly
        hiddenJourneyStore
        if (FirebaseAuth.getInstance().currentUser != null) {
            FirebaseFirestore.getInstance().collection("users")
                .document(auth.uid.toString())
                .addSnapshotListener { snapshot, e -> onUserSnapshot(context, snapshot, e) }
        }
        val firstAuthChange = Ref.BooleanRef()
        firstAuthChange.element = true
        auth.addAuthStateListener(AuthStateHandler(this, firstAuthChange))
    }

    // The signed-in user and the profile, as the profile screen and the journey completion name them.
    val myUser get() = selectedLocation
    /**
     * myUser and currentUser return the same selectedLocation state object, so a write through
     * either one is seen through both.
     */
    val currentUser get() = selectedLocation
    val currentBadge get() = userProfile
}
