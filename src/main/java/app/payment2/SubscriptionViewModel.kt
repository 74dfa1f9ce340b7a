/*
 * Holds Compose state for the subscription and payment screens and starts the Firebase work that
 * fills it. Construction injects a SubscriptionManager through Koin and starts its subscription
 * listener. It then fires three Firestore reads for saved sources, active subscriptions and
 * promo-code prefixes, and the continuations and listeners handling them receive this model.
 * Coupon checks go to Firestore or to callable functions whose continuations also receive this
 * model. Card removal calls a function and hands the chosen card details to RemoveSourceListener.
 * Access comes either from the manager's deals flag or from an unexpired subscription end on the
 * user profile.
 */
package app.payment2

import android.app.Application
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import app.account.SuccessListener
import app.core.MultiCallback
import app.deal.SubscriptionManager
import app.model.CardPaymentOptions
import app.model.Coupon
import app.model.UserProfile
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import kotlin.jvm.internal.Ref
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.ktx.Firebase
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.Token
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * Resolution is lazy, but init calls getStatusViewModel immediately, so the
     * SubscriptionManager must be resolvable when this model is built.
     */
    val statusViewModelLazy: Lazy<SubscriptionManager> = inject()
    val tag: String = "SubscriptionStatusVM"

    val isSubscribed: MutableState<Boolean> = mutableStateOf(false)
    val couponCode: MutableState<String> = mutableStateOf("")
    private val promoCount: MutableState<Int> = mutableStateOf(0)
    private val couponInput: MutableState<String> = mutableStateOf("")
    private val couponResult: MutableState<CardPaymentOptions> = mutableStateOf(CardPaymentOptions())
    val isProcessing: MutableState<Boolean> = mutableStateOf(false)
    val errorMessage: MutableState<String> = mutableStateOf("")
    private val isCouponValid: MutableState<Boolean> = mutableStateOf(false)
    private val couponMessage: MutableState<String> = mutableStateOf("")
    /**
     * Replaced as a whole by init's prefix read, which stores one string per prefix document.
     */
    val promoCodes: MutableState<ArrayList<String>> = mutableStateOf(ArrayList())
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val currentPeriodEnd: MutableState<Int> = mutableStateOf(0)
    val planNickname: MutableState<String> = mutableStateOf("")
    val couponName: MutableState<String> = mutableStateOf("")
    val isAnnualPlan: MutableState<Boolean> = mutableStateOf(false)
    val subscriptionInfo: MutableState<Coupon> = mutableStateOf(Coupon("", "", "", 0, ""))


    // region Subscription Functions
    fun hasActiveAccess(): Boolean {
        // dealsState.value is cast to Boolean, so it must hold a non-null Boolean. When it is
        // true, access is granted without looking at the profile.
        return getStatusViewModel().dealsState.value as Boolean || hasActiveSubscription()
    }

    fun getCouponMessage(): MutableState<String> {
        return couponMessage
    }

    fun checkCoupon(coupon: String) {
        // Matches the coupon text exactly against each document's key field. The resulting
        // snapshot goes to a SubscriptionListener built with this model and 0.
        FirebaseFirestore.getInstance().collection("coupons")
            .whereEqualTo("key", coupon).get()
            .addOnCompleteListener(SubscriptionListener(this, 0) as OnCompleteListener<QuerySnapshot>)
    }

    // endregion Subscription Functions

    fun getCouponResult(): MutableState<CardPaymentOptions> {
        return couponResult
    }

    fun getProcessing(): MutableState<Boolean> {
        return isProcessing
    }

    /**
     * The public errorMessage property already generates getErrorMessage on the JVM, so this
     * function needs a different JVM name.
     */
    @JvmName("errorMessageState")
    fun getErrorMessage(): MutableState<String> {
        return errorMessage
    }

    fun getPromoCount(): MutableState<Int> {
        return promoCount
    }

    fun getCouponInput(): MutableState<String> {
        return couponInput
    }

    fun getStatusViewModel(): SubscriptionManager {
        return statusViewModelLazy.value as SubscriptionManager
    }

    fun getCouponValid(): MutableState<Boolean> {
        return isCouponValid
    }

    // The names the status screen's pieces read: the message dialog's text (its OK clears
    // errorMessage), the card update's loading flag, the session manager.
    val dialogMessage get() = errorMessage
    val loading get() = isLoading
    /**
     * The getter would otherwise be getStatusViewModel and clash with the function of that name,
     * so statusManager is its JVM name.
     */
    @get:JvmName("statusManager")
    val statusViewModel get() = getStatusViewModel()
    fun subscriptionState() = getStatusViewModel()

    fun hasActiveSubscription(): Boolean {
        if (getStatusViewModel().userProfile.value != null) {
            val value = getStatusViewModel().userProfile.value as UserProfile
            val periodEnd: Long? = value.subscriptionEnd
            // subscriptionEnd is read as seconds and compared with the current milliseconds
            // divided by 1000. An end one second past now still counts as active. A null end
            // counts as 0 and never grants access.
            if ((periodEnd ?: 0L) > System.currentTimeMillis() / 1000) {
                return true
            }
        }
        return false
    }

    fun removeSource(token: Token?, paymentMethod: PaymentMethod?, customerID: String) {
        var paymentID = ""
        var card: Any? = null
        var brandName = ""
        var lastFour = ""
        var tokenString = false
        // A token with a non-blank id takes priority over the payment method. If neither has one,
        // the call still goes out, with an empty id, brand and last four and a null card.
        if (!token?.id.isNullOrBlank()) {
            tokenString = true
            paymentID = token!!.id
            val cardToken = token.card!!
            card = cardToken
            brandName = cardToken.brand.displayName
            lastFour = cardToken.last4!!
        } else if (!paymentMethod?.id.isNullOrBlank()) {
            paymentID = paymentMethod!!.id!!
            val cardPayment = paymentMethod.card!!
            // The card is copied with the same values except its last constructor argument, which
            // is null, and only the copy is passed on.
            val cardCopy = cardPayment.copy(
                cardPayment.brand,
                cardPayment.checks,
                cardPayment.country,
                cardPayment.expiryMonth,
                cardPayment.expiryYear,
                cardPayment.fingerprint,
                cardPayment.funding,
                cardPayment.last4,
                cardPayment.threeDSecureUsage,
                cardPayment.wallet,
                null
            )
            card = cardCopy
            brandName = cardCopy.brand.displayName
            lastFour = cardCopy.last4!!
        }

        // Raised before the call; handleRemoveSourceError is one place that lowers it again.
        isProcessing.value = true

        // The function is called with an empty map. The chosen details go only to
        // RemoveSourceListener, each wrapped in a Ref holder, along with this model and
        // customerID.
        val callMapFunc = FirebaseFunctions.getInstance()
            .getHttpsCallable("removeSourcesV2")
            .call(emptyMap<String, Any>())
            .continueWith(MultiCallback(3) as Continuation<HttpsCallableResult, Any?>)
        callMapFunc.addOnCompleteListener(
            RemoveSourceListener(
                Ref.ObjectRef<Any?>().apply { element = paymentID },
                Ref.ObjectRef<Any?>().apply { element = card },
                this,
                Ref.ObjectRef<Any?>().apply { element = brandName },
                Ref.ObjectRef<Any?>().apply { element = lastFour },
                Ref.BooleanRef().apply { element = tokenString },
                customerID
            )
        )
    }

    fun handleRemoveSourceError(task: Task<String>) {
        // Shows the exception's localized message when one exists. Otherwise, including when the
        // task has no exception, a fixed retry message is shown.
        if (task.exception?.localizedMessage != null) {
            errorMessage.value = task.exception?.localizedMessage!!
        } else {
            errorMessage.value = "An Unknown Error Occurred, please try again."
        }
        isProcessing.value = false
    }

    fun validateAndSaveCoupon(coupon: String): Task<String> {
        // Sends the coupon together with an env value of development. The cast to Task<String> is
        // unchecked, so callers rely on PaymentMethodsContinuation producing a String.
        val mapFunction =
            FirebaseFunctions.getInstance()
                .getHttpsCallable("validateAndSaveCouponV2")
                .call(
                    hashMapOf(
                        Pair("coupon", coupon),
                        Pair("env", "development")
                    )
                )
                .continueWith(PaymentMethodsContinuation(this, 0))
        return mapFunction as Task<String>
    }

    /**
     * Unlike validateAndSaveCoupon, only the coupon is sent, and the result goes through
     * SubscriptionStatusContinuation built with 1.
     */
    fun validateCouponOnly(coupon: String): Task<String> {
        Log.e(tag, "validate coupon = " + coupon)
        val couponParams = hashMapOf(Pair("coupon", coupon))
        val mapFunction =
            FirebaseFunctions.getInstance()
                .getHttpsCallable("validateCouponOnlyV2")
                .call(couponParams)
                .continueWith(SubscriptionStatusContinuation(this, 1))
        return mapFunction as Task<String>
    }


    /**
     * None of these reads is awaited; each one completes later on its own continuation or
     * listener, in no fixed order.
     */
    init {
        // set up listeners
        getStatusViewModel().listenSubscriptions()
        Log.e("SubscriptionStatusVM", "get payment data")


        // get saved card info
        FirebaseFirestore.getInstance().collection("users").document(Firebase.auth.uid.toString())
            .collection("sources").get()
            .continueWith(PaymentMethodsContinuation(this, 1))

        // get active subscriptions
        FirebaseFirestore.getInstance().collection("users")
            .document(Firebase.auth.uid.toString())
            .collection("subscriptions")
            .whereEqualTo("status", "active").get()
            .continueWith(SubscriptionStatusContinuation(this, 0))

        // get promo codes
        val promoCodeList = ArrayList<String>()
        // The list is filled locally and assigned once, so observers see a single change after all
        // documents are read. A document without "prefix" adds the text "null".
        FirebaseFirestore.getInstance().collection("promo_code_prefix")
            .get()
            .addOnSuccessListener(SuccessListener(12) { documents ->
                for (document in (documents as QuerySnapshot).documents) {
                    if (document.exists()) {
                        val data = document.data!!
                        val string = data["prefix"].toString()
                        Log.e("KVX", "string: " + string)
                        promoCodeList.add(string)
                    }
                }
                Log.e("KVX", "promoCodeList: " + promoCodeList)
                promoCodes.value = promoCodeList
            })
            .addOnFailureListener(LogFailureListener(2))
    }

}
