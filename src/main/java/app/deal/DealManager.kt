package app.deal

import android.content.Context
import androidx.activity.n_2
import app.callbacks.TaggedCallback
import app.core.GeoUtils
import app.geo.GeoPoint
import app.model.Bar
import com.google.android.libraries.maps.model.LatLng
import com.google.firebase.firestore.FirebaseFirestore
import db.IconRepository

class DealManager(ctx: Context) : pl.a_2 {
    val tag = "DealManager"
    /**
     * Resolved once, on first access, under a lock.
     */
    val viewModel: MapManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // resolved from the component's own scope if it has one, else from the root scope
        val host: pl.a_2 = this
        (if (host is pl.b_2) host.b() else host.c().a.b).a(null, MapManager::class, null) as MapManager
    }
    private val sessionLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val host: pl.a_2 = this
        (if (host is pl.b_2) host.b() else host.c().a.b).a(null, SubscriptionManager::class, null) as SubscriptionManager
    }
    val localStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val host: pl.a_2 = this
        (if (host is pl.b_2) host.b() else host.c().a.b).a(null, IconRepository::class, null) as IconRepository
    }
    private val userLocation = n_2.T0(null)
    val firestore = FirebaseFirestore.getInstance()

    /**
     * Keyed by bar id and filled by DealTaskListener kind 0 with public bars only.
     */
    val deals = hashMapOf<String, Bar>()
    private val locationState = n_2.T0(null)
    val loading = n_2.T0(false)
    var paymentConfig: h3.b_2? = null
    /**
     * Latest redemption timestamp per bar id, kept by RedemptionSnapshotListener.
     */
    val redeemedTimes = q1.v_2<String, Long>()
    val redeemedReady = n_2.T0(false)
    var selectedBarId: String? = null
    val dealsReady = n_2.T0(false)
    fun getLocationState() = locationState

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
                .document(n_2.getAuth().uid.toString())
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
                            (viewModel.userLocation.value as LatLng).latitude
                    ))
        }
    }

    /**
     * One-off read, unlike the live listener in listenRedemptions.
     */
    fun fetchRedeemed() {
        FirebaseFirestore.getInstance().collection("users")
                .document(n_2.getAuth().uid.toString())
                .collection("redeemed").get()
                .continueWith(TaggedCallback(4, this))
    }
}
