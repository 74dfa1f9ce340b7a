/*
 * Backs a plan and coupon screen with Compose state. On creation it resolves the injected
 * SubscriptionManager and starts two Firestore reads: one fills the plan list, the other fills the
 * upper-cased promo prefixes. Typed coupons pass through formatCoupon, which checks those prefixes
 * through hasPromoPrefix, and then go to a callable Cloud Function that validates them, with or
 * without saving. The prefixes arrive asynchronously, so until that read completes every
 * 16-character code is treated as unprefixed and gets dashes.
 */
package app.payment2

import android.app.Application
import android.util.Log
import app.deal.SubscriptionManager
import app.model.Coupon
import app.model.Plan
import app.model.UserProfile
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctions
import java.util.Locale
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.SetOptions
import androidx.compose.runtime.MutableState
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class ChoosePlanViewModel(application: Application) : AndroidViewModel(application),
    KoinComponent {
    // Resolves the SubscriptionManager from the component's scope on first use.
    private val store: Lazy<SubscriptionManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Uses the scope's instance when this component is a KoinScopeComponent, and the global
        // Koin container otherwise.
        val component: KoinComponent = this
        if (component is KoinScopeComponent) component.scope.get<SubscriptionManager>(SubscriptionManager::class, null, null) else component.getKoin().get<SubscriptionManager>(SubscriptionManager::class, null, null)
    }

    private val tag = "ChoosePlanVM"

    lateinit var functions: FirebaseFunctions




    /**
     * Replaced as a whole by PlansListener and never appended to in place, so each assignment is a
     * single state change for observers.
     */
    val plans = mutableStateOf<ArrayList<Plan>>(ArrayList())



    val couponCode = mutableStateOf<String>("")  //Field under input coupon.
    /**
     * Holds upper-cased prefixes and stays empty until PromoCodeLoader finishes.
     */
    val promoPrefixes = mutableStateOf<ArrayList<String>>(ArrayList())
    val isLoading = mutableStateOf(false)  //Show loader after coupon field
    val isCouponApplied =
        mutableStateOf(false) // It will be true when coupon is applied - else false. It will be used to see if coupon is applied or not.
    /**
     * Starts as a Coupon with empty strings and 0 rather than null, so readers need no null check.
     */
    val selectedPlan = mutableStateOf<Coupon>(Coupon("", "", "", 0, ""))
    val isPaymentInProgress = mutableStateOf(false)
    val isCouponValid =
        mutableStateOf(false)
    // Not read anywhere.
    private val reservedFlag = mutableStateOf(false)

    init {
        // Reads store.value, which resolves the SubscriptionManager during construction; the
        // returned state is discarded here.
        getPlansState()

        // The plan and prefix queries run concurrently; on failure the stack trace is printed and
        // the list keeps its empty default.
        FirebaseFirestore.getInstance()
            .collection("plans")
            .get()
            .addOnSuccessListener(PlansListener(ArrayList())::invoke)
            .addOnFailureListener { exception ->
                exception?.printStackTrace()
            }
        // Load promo prefixes
        FirebaseFirestore.getInstance()
            .collection("promo_code_prefix") // collection name
            .get()
            .addOnSuccessListener(PromoCodeLoader(ArrayList())::invoke)
            .addOnFailureListener { exception ->
                exception?.printStackTrace()
            }
    }

    /**
     * Turns each existing document of a plans snapshot into a Plan, collects them in planList and
     * publishes the list once.
     */
    private inner class PlansListener(
        private val planList: ArrayList<Plan>
    ) : Function1<QuerySnapshot, Unit> {
        override fun invoke(result: QuerySnapshot) {
            for (doc in result.documents) {
                if (!doc.exists()) continue

                // Missing fields fall back to 0L or an empty string; numbers are cast as Long, the
                // type Firestore returns for whole numbers.
                val price = (doc.get("price") ?: 0L) as Long
                val original = (doc.get("original") ?: 0L) as Long?
                val devId = (doc.get("dev_id") ?: "") as String
                val per = (doc.get("per") ?: "") as String
                val prodId = (doc.get("prod_id") ?: "") as String

                // An original of 0 becomes 0.0 and any other value is converted, so an original of
                // 1299 gives 1299.0.
                planList.add(
                    Plan(
                        devId,
                        if (original == 0L) 0.0 else original?.toDouble(),
                        per,
                        price.toDouble(),
                        prodId
                    )
                )
            }

            // Assigned once, after every document has been read.
            plans.value = planList
        }
    }

    private inner class PromoCodeLoader(
        private val promoList: ArrayList<String>
    ) : Function1<QuerySnapshot?, Unit> {
        override fun invoke(querySnapshot: QuerySnapshot?) {
            if (querySnapshot != null) {
                for (doc in querySnapshot.documents) {
                    if (doc.exists()) {
                        val prefix = doc.getString("prefix")
                        // Null and empty prefixes are skipped. Upper-casing with the default
                        // locale matches hasPromoPrefix, so "abcd" is stored as "ABCD" and matches
                        // "AbCd1234".
                        if (prefix != null && prefix.length != 0) {
                            promoList.add(prefix.uppercase(Locale.getDefault()))
                        }
                    }
                }
            }
            // Assigned even when the snapshot is null, which publishes an empty list.
            promoPrefixes.value = promoList
        }
    }


    /**
     * Public function to action coupon code.
     *
     */
    fun lookupCoupon(coupon: String) {
        // Matches the raw, unformatted text exactly against the "key" field and hands the
        // completed query to CouponQueryListener.
        FirebaseFirestore.getInstance().collection("coupons")
            .whereEqualTo("key", coupon).get()
            .addOnCompleteListener(CouponQueryListener(this, 0, coupon) as OnCompleteListener<QuerySnapshot>)
    }





    fun getPlansState(): MutableState<UserProfile?> = store.value.userProfile


    /**
     * Format coupon with dashes.
     * Only 16-character coupons without a promo prefix are formatted.
     *
     * @param coupon
     * @return formatted coupon
     */
    fun formatCoupon(coupon: String?): String {
        var result = coupon
        // Only exactly 16 characters qualify, so a code that already has dashes (19 characters)
        // passes through unchanged.
        if ((result != null) && (result.length != 0) && (result.length == 16) && !hasPromoPrefix(result)) {
                val sb = StringBuilder(result)
                // Each dash shifts later positions, so the offsets 4, 9 and 14 turn
                // "ABCDEFGHIJKLMNOP" into "ABCD-EFGH-IJKL-MNOP".
                sb.insert(4, "-")
                result = sb.toString()
                sb.insert(9, "-")
                result = sb.toString()
                sb.insert(14, "-")
                result = sb.toString()
                Log.e(tag, "coup = $result")
            }
        // A null input returns an empty string.
        return result ?: ""
    }





    /**
     * Check if coupon has right prefix
     *
     * @param text coupon
     * @return true if coupon has correct prefix, false otherwise
     */
    fun hasPromoPrefix(text: String): Boolean {
        // Upper-cases the first four characters and looks them up in the loaded prefixes. Returns
        // false for text shorter than four characters or while the list is empty.
        return text.length >= 4 && !(promoPrefixes.value == null || promoPrefixes.value.isEmpty()) && (promoPrefixes.value as java.util.ArrayList<String>).contains(text.substring(0, 4).uppercase(Locale.getDefault()))
    }

     /**
     * Validate coupon with the backend and save it.
     *
     * @param coupon
     * @return task
     */

     fun validateAndSaveCoupon(coupon: String): Task<String> {
        // Formats before sending, so an unprefixed 16-character code reaches the function in its
        // dashed form.
        val coupon1 = formatCoupon(coupon)
        val data: MutableMap<String, Any> = hashMapOf(Pair("coupon", coupon1))
        functions = FirebaseFunctions.getInstance()
        // Differs from validateCouponOnly only in the function name and in passing 0 rather than 1
        // to CouponResultContinuation.
        return functions.getHttpsCallable("validateAndSaveCouponV2").call(data).continueWith(CouponResultContinuation(this, 0))
    }

    // validate coupon resource, no save

    fun validateCouponOnly(coupon: String): Task<String> {
        val coupon1 = formatCoupon(coupon)
        val data: MutableMap<String, Any> = hashMapOf(Pair("coupon", coupon1))
        functions = FirebaseFunctions.getInstance()
        Log.e("DEV","validate coupon called")
        return functions.getHttpsCallable("validateCouponOnlyV2").call(data)
            .continueWith(CouponResultContinuation(this, 1))

    }



    // The names the screen's pieces read: PromoCodeLoader's list, CouponValidationContinuation's
    // prefix check and lookup, CouponQueryListener's tag.
    val promoCodeList get() = promoPrefixes
    /**
     * Aliases that delegate to hasPromoPrefix, lookupCoupon and tag without adding behavior.
     */
    fun shouldApplyCoupon(text: String) = hasPromoPrefix(text)
    fun applyCoupon(coupon: String) = lookupCoupon(coupon)
    val TAG get() = tag

    // Merges the zip into the signed-in user's document (SaveZipCodeAction continues when it ends).
    fun updateZipCode(zip: String): Task<Void> =
        FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().currentUser?.uid.toString())
            .set(hashMapOf("zip" to zip), SetOptions.merge())
}
