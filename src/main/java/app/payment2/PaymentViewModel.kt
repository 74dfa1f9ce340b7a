/*
 * Holds the checkout screen's Compose state and drives payment through Firebase callables. A
 * Google Pay result either stores the method for renewal or starts checkCustomerAndPay, which
 * reads the user's Firestore document. Without a customerId it calls createCustomer; otherwise it
 * calls removeSubscriptions first and lets RemoveSubscriptionListener continue. Plan and coupon
 * for the Google Pay path come from setPlanAndCoupon, so they must be set before the payment sheet
 * is launched. Each callable method reassigns functions before use, and unsubscribe reuses
 * removeSubscriptions for cancellations.
 */
package app.payment2

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import app.deal.DealManager
import app.deal.DealTaskListener
import app.deal.SubscriptionManager
import app.model.Plan
import app.model.SubscriptionDetails
import app.model.UserProfile
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.beldato.beldato.BeldaToApp
import com.google.android.gms.tasks.OnCompleteListener
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.Token
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PaymentViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * Resolved by Koin on first access; the user profile and subscription listening both come from
     * here.
     */
    private val checkoutViewModel: SubscriptionManager by inject()


    private val dataManager: DealManager by inject()


    val tag = "ViewModelPay"

    private val context: Context = getApplication<BeldaToApp>().applicationContext

    /**
     * Passed to RefundResultListener by unsubscribe.
     */
    val isLoading = mutableStateOf(false)
    lateinit var functions: FirebaseFunctions
    // Checkout User
    val cardName = mutableStateOf("")
    val cvc = mutableStateOf("")
    val postalCode = mutableStateOf("")
    val city = mutableStateOf("")
    val country = mutableStateOf("")
    val expiry = mutableStateOf("")
    val cardNumber = mutableStateOf("")
    val couponValid = mutableStateOf(false)
    val errorMessage = mutableStateOf("")
    val isGooglePayReady = mutableStateOf(false)
    val processSourceResult = mutableStateOf("")
    val percentDiscount = mutableStateOf<Double?>(null)
    val dollarDiscount = mutableStateOf<Double?>(null)
    val customerCreated = mutableStateOf(false)
    val paymentCompleted = mutableStateOf(false)

    // Checkout Renewal State Items

    private val selectedPlan = mutableStateOf<Plan?>(null)
    private val couponCode = mutableStateOf("")
    private val isCouponApplied = mutableStateOf(false)
    /**
     * Picks the Google Pay branch: true only records the method in renewalPaymentMethod, false
     * starts a payment. useSavedCard reads and writes this same field.
     */
    var isRenewal = false

    val paymentMethod = mutableStateOf<PaymentMethod?>(null)
    val planPrice: MutableState<Double> = mutableStateOf(0.0)


    private val discountAmount: MutableState<Double> = mutableStateOf(0.0)

    val renewalPaymentMethod = mutableStateOf<PaymentMethod?>(null)

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Declared above its backing property, which works because calls only happen after
     * construction has initialized token; token is private, so no generated getter clashes with
     * this method.
     */
    fun getToken(): MutableState<Token?> { return token }

    private val token = mutableStateOf<Token?>(null)
    val setupIntent = mutableStateOf<Any?>(null)


    /**
     * The public property couponValid already gets a JVM getter named getCouponValid, so this
     * method is renamed to couponValidState on the JVM to avoid a clashing signature. The same
     * holds for the other JvmName methods below.
     */
    @JvmName("couponValidState")
    fun getCouponValid(): MutableState<Boolean> {
        return couponValid

    }


    /**
     * discountAmount is private, so no generated getter clashes and no JvmName is needed.
     */
    fun getDiscountAmount(): MutableState<Double> {
        return discountAmount
    }





    @JvmName("paymentCompletedState")
    fun getPaymentCompleted(): MutableState<Boolean> {
        return paymentCompleted
    }

    @JvmName("planPriceState")
    fun getPlanPrice(): MutableState<Double> {
        return planPrice
    }

    @JvmName("renewalPaymentMethodState")
    fun getRenewalPaymentMethod(): MutableState<PaymentMethod?> {
        return renewalPaymentMethod
    }

    @JvmName("errorMessageState")
    fun getErrorMessage(): MutableState<String> {
        return errorMessage
    }


    /**
     * Returns SubscriptionManager's userProfile state; this view model keeps no profile of its
     * own.
     */
    fun getCustomerState(): MutableState<UserProfile?> {
        return checkoutViewModel.userProfile
    }




    val payReadyListener = object : GooglePayPaymentMethodLauncher.ReadyCallback {
        override fun onReady(isReady: Boolean) {
            Log.e("JMG", "vmisItReady: $isReady")
            isGooglePayReady.value = isReady
        }
    }
    val payResultListener = GooglePayPaymentMethodLauncher.ResultCallback { result ->
        when (result) {
            is GooglePayPaymentMethodLauncher.Result.Completed -> {
                Log.e("JMG", "vmCompletee: ${result.paymentMethod}")
                val plan = selectedPlan.value.toString()
                val coupon = couponCode.value

                Log.e("JMG", "plan: $plan and coupon: $coupon values!")
                paymentMethod.value = result.paymentMethod
                // paymentCompleted turns true as soon as Google Pay returns a method, before and
                // regardless of any server call that follows.
                paymentCompleted.value = true

                if (isRenewal) {
                    renewalPaymentMethod.value = result.paymentMethod
                } else {

                    // No card token on this path: token is null and the Google Pay method is
                    // passed on. If setPlanAndCoupon was never called, plan is null and a new
                    // customer's createCustomer throws on plan!!.
                    checkCustomerAndPay(this, selectedPlan.value, couponCode.value, null, result.paymentMethod)

                }
            }
            is GooglePayPaymentMethodLauncher.Result.Failed -> {
                Log.e("JMG", "vmFailed: ${result.errorCode} error: ${result.error}")
                // Only the error code reaches errorMessage; the error object is just logged. A
                // Canceled result leaves all state unchanged.
                errorMessage.value = "Description: ${result.errorCode}"
            }
            is GooglePayPaymentMethodLauncher.Result.Canceled -> {
                Log.e("JMG", "vmCancelled: ${result}")
            }
        }
    }

    fun listenSubscriptions() {
        checkoutViewModel.listenSubscriptions()}

    /**
     * Needs a signed-in user, because currentUser!! throws otherwise. Only a successful read of
     * users/{uid} continues the flow; a failed read sets errorMessage and calls nothing further.
     */
    fun checkCustomerAndPay(viewModelPay: PaymentViewModel, plan: Plan?, coupon: String?, token: Token?, paymentMethod: PaymentMethod?) {
        val db = FirebaseFirestore.getInstance()
        val auth = FirebaseAuth.getInstance()
        db.collection("users").document(auth.currentUser!!.uid).get().addOnSuccessListener { document ->

            val customerId = document.data?.get("customerId")
            // A missing field, a null value or an empty string all mean no customer yet; any other
            // value, of any type, counts as an existing customer.
            if (customerId == null || customerId == "") {


                Log.e("JMG", "We have a token, no customer exists, lets create a customer")
                Log.e("JMG", "paymentMethodBeforeCreateCustomer: $paymentMethod")
                createCustomer(viewModelPay, plan, coupon, token, paymentMethod)
            } else {


                // An existing customer first has its subscriptions removed.
                viewModelPay.removeSubscriptions().addOnCompleteListener(
                    RemoveSubscriptionListener(
                        this,
                        viewModelPay,
                        plan,
                        coupon,
                        token,
                        paymentMethod
                    ) as OnCompleteListener<String>
                )

            }
        }.addOnFailureListener { e ->
            Log.e("JMG", "user read failed: ${e.message}")
            // localizedMessage can be null, so the exception's toString is the fallback.
            viewModelPay.errorMessage.value = e.localizedMessage ?: e.toString()
        }
    }

    /**
     * The callable gets an empty map, and its result passes through PaymentTaskContinuation in
     * mode 2. PaymentSourceListener then receives the Google Pay method or token along with plan
     * and coupon. Both plan and coupon must be non-null, because the !! checks run while the
     * listener is being built.
     */
    fun createCustomer(viewModelPay: PaymentViewModel, plan: Plan?, coupon: String?, token: Token?, paymentMethod: PaymentMethod?) {
        Log.e("JMG", "create Customer Started")
        val data = mapOf<String, Any>()
        // functions is lateinit, and reading it before any assignment throws
        // UninitializedPropertyAccessException, so each of the three callable methods assigns it
        // first.
        viewModelPay.functions = FirebaseFunctions.getInstance()
        Log.e("JMG", "functions is good?: ${viewModelPay.functions}")
        viewModelPay.functions.getHttpsCallable("createCustomer").call(data).continueWith(
            PaymentTaskContinuation(
                viewModelPay,
                2
            )
        ).addOnCompleteListener(PaymentSourceListener(paymentMethod, token, this, viewModelPay, plan!!, coupon!!) as OnCompleteListener<Any>)
    }


    /**
     * Sends the plan's prod_id and the coupon as the callable's plan and coupon fields. The result
     * goes through PaymentResultContinuation in mode 3 and then to DealTaskListener with this view
     * model and mode 2.
     */
    fun createSubscription(viewModelPay: PaymentViewModel, plan: Plan?, coupon: String?) {
            Log.e("JMG", "175")
            // plan and coupon must be non-null here, or these lines throw before any request is
            // sent.
            val planId = plan!!.prod_id
            val couponValue = coupon!!
            val data = hashMapOf("plan" to planId, "coupon" to couponValue)
            Log.e("JMG", "data: $data plan: $planId coupon: $couponValue")

            viewModelPay.functions = FirebaseFunctions.getInstance()
            viewModelPay.functions.getHttpsCallable("createSubscriptionV2").call(data).continueWith(
                PaymentResultContinuation(
                    viewModelPay,
                    3
                )
            ).addOnCompleteListener(
                DealTaskListener(
                    this,
                    2
                )
            )
        }


    /**
     * Called with no arguments by checkCustomerAndPay for existing customers and by unsubscribe;
     * each caller attaches its own handling to the returned task.
     */
    fun removeSubscriptions(): Task<String> {
        val data = mapOf<String, Any>()

        functions = FirebaseFunctions.getInstance()
        // The continuation's result is treated as String through an unchecked cast of the task.
        return functions.getHttpsCallable("removeSubscriptions").call(data).continueWith(
            PaymentTaskContinuation(this, 0)
        ) as Task<String>
    }


    // Stores the selected plan and coupon for the Google Pay result.
    fun setPlanAndCoupon(plan2: Plan?, coupon2: String) {
        // payResultListener reads these two states when Google Pay completes.
        selectedPlan.value = plan2
        couponCode.value = coupon2
        Log.e("JMG", "plan and coupon set!")
    }

    // The names the checkout pieces read: the signed-in user's profile, the Google Pay branch flag
    // (false: pay for the plan; true: only store the method for renewal), plan selection.
    val userProfile get() = getCustomerState()
    /**
     * The property and the function both return the same state from getCustomerState.
     */
    fun userProfile() = getCustomerState()
    var useSavedCard: Boolean
        get() = isRenewal
        set(value) { isRenewal = value }
    /**
     * Unlike setPlanAndCoupon, this requires a non-null plan.
     */
    fun selectPlan(plan: Plan, coupon: String) = setPlanAndCoupon(plan, coupon)

    /**
     * Cancels the subscription with the given reason and comment (removeSubscriptions, then
     * RefundResultListener records them with the end date and logs "refund"); done runs when it ends.
     */
    fun unsubscribe(context: Context, analytics: FirebaseAnalytics, option: String, comment: String, done: () -> Unit) {
        // done runs when the whole chain finishes, whether it succeeded or failed. The context
        // parameter given here, not the view model's own, goes to RefundResultListener.
        removeSubscriptions().continueWith(
            RefundResultListener<String, Unit>(SubscriptionDetails(comment, option), this, null, analytics,
                mutableStateOf(comment), option, context, isLoading)
        ).addOnCompleteListener { done() }
    }




}
