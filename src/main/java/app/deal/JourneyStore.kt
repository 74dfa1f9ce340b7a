package app.deal

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.model.Contest
import app.model.Journey
import app.model.Timestamped
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QueryDocumentSnapshot
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds journeys, badges and the user's redeemed journeys as Compose snapshot state. Firestore
 * reads and listeners started in init fill these.
 */
class JourneyStore : KoinComponent {
    val sessionManager: SubscriptionManager by inject()
    val mapManager: MapManager by inject()
    val sharedViewModel: Lazy<DealManager> = inject()
    val journeysLoaded = mutableStateOf(false)
    val loadingState = mutableStateOf(false)
    val errorState = mutableStateOf<Contest?>(null)
    val journeys = SnapshotStateList<Contest>()
    val journeyIndex = SnapshotStateMap<String, Contest>()
    val badges = SnapshotStateMap<String, Timestamped>()
    val visibleState = mutableStateOf(false)
    val journeyIds = ArrayList<String>()
    val barList = ArrayList<Journey>()
    val redeemedJourneys = SnapshotStateMap<String, String>()

    companion object {
        // A null doc gives a Timestamped whose fields are all null. A field stored as another type
        // throws ClassCastException.
        fun fromSnapshot(doc: QueryDocumentSnapshot?): Timestamped {
            return Timestamped(
                doc?.data?.get("timestamp") as Long?,
                doc?.data?.get("journey_id") as String?,
                doc?.data?.get("bar_id") as String?,
            )
        }
    }

    val firestore = FirebaseFirestore.getInstance()

    /**
     * Every instance starts its own read and two Firestore listeners as soon as it is constructed.
     */
    init {
        loadJourneys()
        listenForRedemptions()
        listenForBadgeCollection()
    }

    private fun loadJourneys() {
        firestore.collection("journeys")
            .get()
            .continueWith { task ->
                journeys.clear()
                // task.result throws if the read failed. In that case journeys stays empty after
                // the clear above.
                for (d in task.result) {
                    val j = JourneyService.fromSnapshot(d)
                    journeys.add(j)
                    rebuildJourneyIndex()
                }
            }
    }

    /** Last journey at [barId] that has not expired and is not yet redeemed. */
    fun findActiveJourneyId(barId: String): String? {
        // The fold keeps the last matching journey, not the first. A null endTime is treated as
        // never ending.
        return journeys.fold<Contest, String?>(null) { acc, j ->
            if (
                j.barIds.contains(barId) &&
                (j.endTime ?: Long.MAX_VALUE) > System.currentTimeMillis() &&
                !redeemedJourneys.containsKey(j.id)
            ) {
                j.id
            } else acc
        }
    }

    @JvmName("redeemedJourneysMap")
    fun getRedeemedJourneys(): SnapshotStateMap<String, String> {
        return redeemedJourneys
    }

    fun findJourney(journeyId: String): Contest? {
        return journeys.firstOrNull { j -> j.id == journeyId }
    }

    /**
     * Returns the color of the last unredeemed journey that includes barId. Returns an empty
     * string when there is none.
     */
    fun findJourneyName(barId: String): String {
        return journeys.fold("") { name, j ->
            if (
                j.barIds.contains(barId) &&
                !redeemedJourneys.containsKey(j.id)
            ) {
                j.color
            } else name
        }
    }

    fun getBadgesFor(journeyId: String): ArrayList<Timestamped> {
        // Copies into a new list, so callers can change it without touching badges.
        return ArrayList(badges.values.filter { it.label == journeyId })
    }

    fun listenForRedemptions() {
        firestore
            .collection("users")
            .document(
                FirebaseAuth.getInstance().currentUser?.uid.toString()
            )
            .collection("journeyRedemption")
            .addSnapshotListener { value, error ->
                if (error != null) return@addSnapshotListener
                redeemedJourneys.clear()
                // Rebuilt from the full snapshot on each change, keyed by journeyId with the
                // redemption doc id as value. An error leaves the map as it was.
                value?.forEach { doc ->
                    redeemedJourneys[doc["journey_id"] as String] = doc.id
                }
            }
        // The same redemptions (journey_id, bar_id) are the badges a journey's completion counts.
        firestore.collection("users").document(FirebaseAuth.getInstance().currentUser?.uid.toString())
            .collection("journeyRedemption").addSnapshotListener(RedemptionSnapshotListener(this, 0))
    }

    private fun listenForBadgeCollection() {
        firestore
            .collection("badge")
            .addSnapshotListener { value, error ->
                badges.clear()
                value?.forEach { doc ->
                    val redemption = fromSnapshot(doc)
                    badges[doc.id] = redemption
                }
            }
    }

    /**
     * Only journeys that share a bar with mapManager.nearbyDeals are indexed.
     */
    fun rebuildJourneyIndex() {
        journeyIndex.clear()
        mapManager.nearbyDeals.values.forEach { bar ->
            journeys.map { journey ->
                if (journey.barIds.contains(bar.id)) {
                    journeyIndex.put(journey.id, journey)
                }
            }
        }
    }

    // The stops the user has redeemed on a journey, as the profile's journey cards count them.
    fun getFinishedStops(journeyId: String) = getBadgesFor(journeyId)

    // The user's redeemed journeys, as the map clears them on sign-out.
    val items get() = redeemedJourneys

    // The journey made current (its bars alone are pinned), as the journey actions name it.
    val appContext get() = errorState
    val selectedRoute get() = errorState
}

/**
 * The journey store as the journey panel reads it: visibleState is the current journey (the store's
 * errorState, whose bars alone are pinned).
 */
class JourneySelection(private val store: JourneyStore) {
    val visibleState get() = store.errorState

    /** The current journey, when the bar is one of its stops. */
    fun findDeal(barId: String): Contest? = store.errorState.value?.takeIf { it.barIds.contains(barId) }
}
