/*
 * Holds the state behind the user's redemption history and profile screens. At construction it
 * loads the signed-in user's redeemed documents from Firestore and turns each into a Redeemed. It
 * publishes a sorted list and three counters through read-only State views. Separately, it checks
 * the subscriptions for an active one. Repositories come from Koin, and their states are handed
 * out directly, so screens that write to them change the shared copies. Account and data deletion
 * live in the companion and report through the MutableState flags the caller passes in.
 */
package app.coupon

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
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
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State as StateValue
import androidx.compose.runtime.snapshots.SnapshotStateMap as SimpleMap
import org.koin.core.component.KoinComponent as ComponentHost
import org.koin.core.component.inject

class DealsViewModel(application: Application) : AndroidViewModel(application), ComponentHost {

    // Dependencies are resolved lazily from the scope of this component
    private val barRepository: DealManager by inject()
    /**
     * Unlike the two delegated fields, this is the Lazy itself, so callers go through value, which
     * resolves it on first access.
     */
    val dealRepository = inject<JourneyStore>()

    private val userRepository: SubscriptionManager by inject()

    /**
     * The list is replaced wholesale at the end of the load rather than mutated, so observers of
     * bars see a new value.
     */
    private val _bars = mutableStateOf(ArrayList<Redeemed>())

    val bars: StateValue<ArrayList<Redeemed>> get() = _bars

    private val _redeemedCount = mutableStateOf(0)

    val redeemedCount: StateValue<Int> get() = _redeemedCount

    private val _totalCount = mutableStateOf(0)

    val totalCount: StateValue<Int> get() = _totalCount

    private val _subscribedCount = mutableStateOf(0)

    val subscribedCount: StateValue<Int> get() = _subscribedCount

    private val _selectedBar = mutableStateOf<Bar?>(null)

    private val _hasActiveSubscription = mutableStateOf(false)

    private val _selectedDeal = mutableStateOf<String?>(null)

    fun currentUserFlow(): MutableState<FirebaseUser?> {
        return userRepository.myUser
    }

    fun dealFlow(): MutableState<UserProfile?> {
        return userRepository.currentBadge
    }

    fun dealsById(): SimpleMap<String, Timestamped> {
        return dealRepository.value.badges
    }
    fun findDeal(id : String): Contest? {
        return dealRepository.value.findJourney(id)
    }
    fun findBar(barId : String): Bar? {
        return barRepository.barsById[barId]
    }
    init {

        val uid = FirebaseAuth.getInstance().uid.toString()
        val db = FirebaseFirestore.getInstance()
        val docRef = db.collection("users").document(uid)

        val kInstance : ArrayList<Redeemed> = ArrayList<Redeemed>()
        val barIds : ArrayList<String> = ArrayList<String>()

        var couponCard = 0

        // Both queries run asynchronously; until this listener runs, bars is empty and all three
        // counters read 0.
        docRef.collection("redeemed").get().addOnSuccessListener { querySnapshot ->

            for (dealRoot in querySnapshot.documents){

                // A missing field falls back to 0 or an empty string, so every document yields a
                // Redeemed.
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

                // Counts documents whose userImgUrl field is present, even if empty. Example:
                // documents with barIds A, A, B, two of them with userImgUrl, give totalCount 3,
                // redeemedCount 2 and subscribedCount 2.
                if (dealRoot.get("userImgUrl") != null)
                    couponCard ++

                // Count each bar only once
                if (!barIds.contains(barId)) {
                    barIds.add(barId)
                }
            }

            val listSorted = kInstance.sortedWith(BarNameComparator<Redeemed>())

            _totalCount.value = kInstance.size
            _redeemedCount.value = barIds.size
            _subscribedCount.value = couponCard
            _bars.value = ArrayList(listSorted)

        }.addOnFailureListener {
        }


        FirebaseFirestore.getInstance().collection("users")
            .document(FirebaseAuth.getInstance().uid.toString()).collection("subscriptions").get()
            .addOnSuccessListener {

                for (document in it.documents){
                    // Any active document sets the flag, and nothing here sets it back to false. A
                    // document with no data becomes the string null, which never matches.
                    if (document.data?.get("status").toString() == "active"){
                        _hasActiveSubscription.value = true
                    }
                }

            }

    }

    // The names the profile screen and its pieces read these states and steps under.
    val selectedDeal get() = _selectedDeal
    /**
     * Builds a ToggleCodeSelection for this id and invokes it at once.
     */
    fun selectDeal(id: String) = ToggleCodeSelection(this, id)()
    val isSubscribed get() = _hasActiveSubscription
    val userProfile get() = dealFlow()
    val progressStore get() = dealRepository
    // The user's journey redemptions: a bar (barId) redeemed on a journey (dealId).
    val userData get() = this
    val redemptions get() = dealRepository.value.badges.values
    // The name being edited, held as the barName of a Redeemed: it starts as the profile's name.
    private val _userState = mutableStateOf<Redeemed?>(Redeemed(0L, "", dealFlow().value?.name ?: currentUserFlow().value?.displayName ?: "", "", null, ""))
    fun userState() = _userState
    val user get() = _userState
    // A tapped redemption's bar: the shared bar whose history is shown.
    val historyBar = mutableStateOf<Bar?>(null)
    /**
     * A snapshot of a missing document gives null from toObject, which falls through to the bar of
     * that id held by barRepository. The chosen bar, possibly null, goes to both the location
     * state and historyBar.
     */
    fun onBarFetched(task: Task<DocumentSnapshot>) {
        val doc = task.result
        // The bar's document, else the public place of that id loaded for the map.
        val bar = doc.toObject(Bar::class.java)?.apply { id = doc.id } ?: findBar(doc.id)
        barRepository.locationState.value = bar
        historyBar.value = bar
    }
    /**
     * The Any-typed states are cast unchecked to Boolean states, so callers must pass states that
     * hold Booleans.
     */
    fun deleteUserData(progress: MutableState<Any>, context: Context, dataDeleted: MutableState<Any>) =
        Companion.deleteUserData(progress as MutableState<Boolean>, context, dataDeleted as MutableState<Boolean>)
    fun deleteAccount(userDeleted: MutableState<Any>, context: Context, progress: MutableState<Any>) =
        Companion.deleteAccount(userDeleted as MutableState<Boolean>, context, progress as MutableState<Boolean>)

    companion object {

        fun deleteUserData(progressDialogVis: MutableState<Boolean>, context: Context, dataDeleted: MutableState<Boolean>) {
            val userCol = FirebaseFirestore.getInstance().collection("users")
            // Throws if no user is signed in, before any delete starts.
            val uid = FirebaseAuth.getInstance().uid!!
            val docRef = userCol.document(uid)
            (docRef.delete() as Task<Any>).continueWith(ProfileLoadOrDeleteCallback(progressDialogVis as MutableState<Any>, dataDeleted as MutableState<Any?>, context))
        }

        fun deleteAccount(userDeleted: MutableState<Boolean> , context: Context, progressDialogVis: MutableState<Boolean>) {
            // The deletion completes asynchronously; DeleteUserCompleteListener receives the
            // result along with both flags and the context.
            val user = FirebaseAuth.getInstance().currentUser!!
            (user.delete() as Task<Any?>)
                .addOnCompleteListener(DeleteUserCompleteListener(userDeleted, progressDialogVis, context))
        }

        // Deleting the Auth user, as the re-authentication's listener names it.
        fun deleteUser(userDeleted: MutableState<Boolean>, context: Context, progressDialogVis: MutableState<Boolean>) =
            deleteAccount(userDeleted, context, progressDialogVis)
    }
}
