package app.coupon

import android.app.Application
import android.content.Context
import androidx.activity.n_2
import androidx.lifecycle.AndroidViewModel
import app.deal.DealManager
import app.deal.JourneyStore
import app.deal.SubscriptionManager
import app.deals.map.ProfileLoadOrDeleteCallback
import app.model.Bar
import app.model.Contest
import app.model.Redeemed
import app.model.Timestamped
import app.model.UserProfile
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import h1.MutableState
import h1.StateValue
import oa.LazyUtils
import pl.ComponentHost
import pl.ScopeHost
import q1.SimpleMap

/**
 * Loads the signed-in user's redeemed deals and subscription status once, at construction, from
 * Firestore under users/{uid}; the exposed state keeps its initial empty or zero values until a
 * query succeeds.
 */
class DealsViewModel(application: Application) : AndroidViewModel(application), ComponentHost {

    // Dependencies are resolved lazily from the scope of this component
    private val barRepository: DealManager by LazyUtils.s(1) {
        val host: ComponentHost = this
        (if (host is ScopeHost) host.b() else host.c().a.b).a(null, DealManager::class, null)
    }
    private val dealRepository: JourneyStore by LazyUtils.s(1) {
        val host: ComponentHost = this
        (if (host is ScopeHost) host.b() else host.c().a.b).a(null, JourneyStore::class, null)
    }

    private val userRepository: SubscriptionManager by LazyUtils.s(1) {
        val host: ComponentHost = this
        (if (host is ScopeHost) host.b() else host.c().a.b).a(null, SubscriptionManager::class, null)
    }

    /**
     * Writable backing state; bars exposes it through the read-only StateValue type, and the same
     * pattern holds for the counters below.
     */
    private val _bars = n_2.T0(ArrayList<Redeemed>())

    val bars: StateValue<ArrayList<Redeemed>> get() = _bars

    private val _redeemedCount = n_2.T0(0)

    val redeemedCount: StateValue<Int> get() = _redeemedCount

    private val _totalCount = n_2.T0(0)

    val totalCount: StateValue<Int> get() = _totalCount

    private val _subscribedCount = n_2.T0(0)

    val subscribedCount: StateValue<Int> get() = _subscribedCount

    private val _selectedBar = n_2.T0<Bar?>(null)

    private val _hasActiveSubscription = n_2.T0(false)

    private val _selectedDeal = n_2.T0<Contest?>(null)

    fun currentUserFlow(): MutableState<FirebaseUser?> {
        return userRepository.myUser
    }

    fun dealFlow(): MutableState<UserProfile?> {
        return userRepository.currentBadge
    }

    fun dealsById(): SimpleMap<String, Timestamped> {
        return dealRepository.badges
    }
    fun findDeal(id : String): Contest? {
        return dealRepository.findJourney(id)
    }
    fun findBar(barId : String): Bar? {
        return barRepository.barsById[barId]
    }
    init {

        val uid = n_2.getAuth().uid.toString()
        val db = FirebaseFirestore.getInstance()
        val docRef = db.collection("users").document(uid)

        val kInstance : ArrayList<Redeemed> = ArrayList<Redeemed>()
        val barIds : ArrayList<String> = ArrayList<String>()

        // Captured and incremented by the success listener, so it only holds a final value once
        // the snapshot loop ends.
        var couponCard = 0

        docRef.collection("redeemed").get().addOnSuccessListener { querySnapshot ->

            for (dealRoot in querySnapshot.documents){

                // A missing or null field falls back to 0 or an empty string, so a partly filled
                // document still yields a Redeemed entry.
                val timestamp = dealRoot.get("timestamp") as Long? ?: 0
                val barImgUrl = dealRoot.get("barImgUrl") as String? ?: ""
                val barName = dealRoot.get("barName") as String? ?: ""
                val deal = dealRoot.get("deal") as String? ?: ""
                val userImgUrl = dealRoot.get("userImgUrl") as String? ?: ""
                val barId = dealRoot.get("barId") as String? ?: ""

                val new = Redeemed(
                    timestamp,
                    barImgUrl,
                    barName,
                    deal,
                    userImgUrl,
                    barId
                )

                kInstance.add(new)

                if (new.userImgUrl != null)
                    couponCard ++

                // Count each bar only once
                if (!barIds.contains(barId)) {
                    barIds.add(barId)
                }
            }

            // Sorted with BarNameComparator into a new list; kInstance keeps the query order.
            val listSorted = kInstance.sortedWith(BarNameComparator())

            // Example: three redeemed documents from two bars give totalCount 3 and redeemedCount
            // 2.
            _totalCount.value = kInstance.size
            _redeemedCount.value = barIds.size
            _subscribedCount.value = couponCard
            // All values are written after the whole snapshot is processed, so observers never see
            // a partial list; on failure nothing is written.
            _bars.value = ArrayList(listSorted)

        }.addOnFailureListener {
        }


        // Independent of the redeemed query above; the order in which the two listeners run is not
        // fixed.
        FirebaseFirestore.getInstance().collection("users")
            .document(n_2.getAuth().uid.toString()).collection("subscriptions").get()
            .addOnSuccessListener {

                for (document in it.documents){
                    // A missing status becomes the string "null" and does not match; one active
                    // document is enough, and the flag is never set back to false here.
                    if (document.data?.get("status").toString() == "active"){
                        _hasActiveSubscription.value = true
                    }
                }

            }

    }

    companion object {

        fun deleteUserData(userDeleted: MutableState<Boolean>, context: Context, progressDialogVis: MutableState<Boolean>) {
            val userCol = FirebaseFirestore.getInstance().collection("users")
            // Throws if no user is signed in.
            val uid = n_2.getAuth().uid!!
            val docRef = userCol.document(uid)
            // Deletes only the user's document, not its subcollections;
            // ProfileLoadOrDeleteCallback receives the result with both state holders.
            docRef.delete().continueWith(ProfileLoadOrDeleteCallback(userDeleted, progressDialogVis, context))
        }

        fun deleteAccount(userDeleted: MutableState<Boolean> , context: Context, progressDialogVis: MutableState<Boolean>) {
            // Requires a signed-in user; the !! throws otherwise.
            val user = n_2.getAuth().currentUser!!
            FirebaseAuth.getInstance(user!!.zza()).zza(user!!)
                .addOnCompleteListener(DeleteUserCompleteListener(userDeleted, progressDialogVis, context))
        }
    }
}
