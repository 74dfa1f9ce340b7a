package app.deal

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.Density
import app.callbacks.TaggedCallback
import app.core.GeoUtils
import app.geo.GeoPoint
import app.model.Bar
import app.model.Contest
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.android.gms.tasks.Continuation
import db.IconRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DealManager(ctx: Context) : KoinComponent {
    val tag = "DealManager"
    /**
     * Resolved once, on first access, under a lock.
     */
    val viewModel: MapManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // resolved from the component's own scope if it has one, else from the root scope
        val host: KoinComponent = this
        host.get<MapManager>()
    }
    private val sessionLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val host: KoinComponent = this
        host.get<SubscriptionManager>()
    }
    val localStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val host: KoinComponent = this
        host.get<IconRepository>()
    }
    private val userLocation = mutableStateOf<LatLng?>(null)
    val firestore = FirebaseFirestore.getInstance()

    /**
     * Keyed by bar id and filled by DealTaskListener kind 0 with public bars only.
     */
    val deals = hashMapOf<String, Bar>()
    val locationState = mutableStateOf<Bar?>(null)
    val loading = mutableStateOf(false)
    var displayMetrics: Density? = null
    /**
     * Latest redemption timestamp per bar id, kept by RedemptionSnapshotListener.
     */
    val redeemedTimes = SnapshotStateMap<String, Long>()
    val redeemedReady = mutableStateOf(false)
    var selectedBarId: String? = null
    val dealsReady = mutableStateOf(false)
    val dataLoaded = mutableStateOf(false)
    @JvmName("locationStateState")
    fun getLocationState() = locationState
    fun getDealsManager() = deals

    /**
     * Reading sessionLazy here resolves SubscriptionManager at construction, so subscriptions are
     * listened to as soon as the manager exists.
     */
    init {
        sessionLazy.value.listenSubscriptions()
    }

    /**
     * Kind 2 selects the DealManager branch of RedemptionSnapshotListener. The listener stays
     * registered and reruns on every change.
     */
    fun listenRedemptions() {
        FirebaseFirestore.getInstance().collection("users")
                .document(FirebaseAuth.getInstance().uid.toString())
                .collection("redeemed")
                .addSnapshotListener(RedemptionSnapshotListener(this, 2))
    }

    /**
     * Throws if any bar lacks coordinates or the user location is not a LatLng.
     */
    fun addDealsToMap() {
        deals.values.map { bar ->
            val currentDistance = GeoUtils.distanceBetween(
                    GeoPoint(bar.coordinates?.latitude!!, bar.coordinates?.longitude!!),
                    GeoPoint(
                            (viewModel.userLocation.value as LatLng).latitude,
                            (viewModel.userLocation.value as LatLng).longitude
                    ))
        }
    }

    /**
     * One-off read, unlike the live listener in listenRedemptions.
     */
    fun fetchRedeemed() {
        FirebaseFirestore.getInstance().collection("users")
                .document(FirebaseAuth.getInstance().uid.toString())
                .collection("redeemed").get()
                .continueWith(TaggedCallback(4, this) as Continuation<QuerySnapshot, Any?>)
    }

    // The names the map screen reads these states and steps under.
    val markerManager get() = viewModel
    var density: Density?
        get() = displayMetrics
        set(value) { displayMetrics = value }
    val currentUser = mutableStateOf<FirebaseUser?>(null)
    val filterPending get() = viewModel.filterPending
    val selectedDeal get() = locationState
    val items get() = redeemedTimes
    val lastRequestTimes get() = redeemedTimes
    fun reload() = listenRedemptions()

    /** Loads the public bars ("places") and pins them. */
    fun loadDeals() = InitializeDealsJob(this).run()

    // The bars by id, as the journey actions read them.
    val bars get() = deals
    @get:JvmName("dealsManagerMap")
    val dealsManager get() = deals
    // The rating prompt's states, which live in the map manager, as the prompt's answer names them.
    val showLocationPrompt get() = viewModel.showPrompt
    val locationPromptAnswered get() = viewModel.promptDismissed
    val showLocation get() = showLocationPrompt
    // Each bar of a journey, with that journey.
    val journeyDeals: Map<String, Contest>
        get() = viewModel.pinManager.journeys.flatMap { journey -> journey.barIds.map { it to journey } }.toMap()
    // The public bars by id, as the profile reads them; close() ends a redemption's loading state.
    val barsById get() = deals
    fun close() { loading.value = false }
}
