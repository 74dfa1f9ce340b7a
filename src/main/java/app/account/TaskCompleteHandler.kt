/*
 * Handles a Task's completion. Its two public constructors fill six untyped slots and set a mode,
 * and onComplete casts the slots back according to that mode. On sign-up success it logs an
 * analytics event, sets the display name on the auth profile and merges the name into the user's
 * Firestore document, then continues with TaggedCallback; on failure it shows the error in a
 * dialog. For the card path it puts the card brand and last four digits on the coupon result, then
 * calls either processSourceV2 or attachPaymentMethod, chaining MultiCallback and then a
 * completion listener.
 */
package app.account

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.callbacks.TaggedCallback
import app.core.MultiCallback
import app.model.CardObjects
import com.google.android.gms.tasks.Continuation
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.HttpsCallableResult
import app.payment2.SubscriptionListener
import app.payment2.SubscriptionViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.ktx.userProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import kotlin.jvm.internal.Ref
import webview.CompleteListener

// mode 0: result of the e-mail sign-up, mode 1: result of saving a card
class TaskCompleteHandler<T> private constructor(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val mode: Int,
) : OnCompleteListener<T> {

    /**
     * The sign-up arguments fill slots one to six in this order and set mode 0.
     */
    constructor(
        loading: MutableState<Boolean>,
        analytics: FirebaseAnalytics,
        name: MutableState<String>,
        dialogText: MutableState<String>,
        openDialog: MutableState<Boolean>,
        navController: NavController,
    ) : this(loading, analytics, name, dialogText, openDialog, navController, 0)

    /**
     * The Ref holders are read only when the task completes, so any values set on them after
     * construction are the ones used.
     */
    constructor(
        brand: Ref.ObjectRef<String>,
        last4: Ref.ObjectRef<String>,
        viewModel: SubscriptionViewModel,
        isToken: Ref.BooleanRef,
        idString: Ref.ObjectRef<String>,
        customerID: String,
    ) : this(brand, last4, viewModel, isToken, idString, customerID, 1)

    override fun onComplete(task: Task<T>) {
        when (mode) {
            0 -> {
                val loading = first as MutableState<Boolean>
                val analytics = second as FirebaseAnalytics
                val name = third as MutableState<String>
                val dialogText = fourth as MutableState<String>
                val openDialog = fifth as MutableState<Boolean>
                val navController = sixth as NavController

                // The flag is cleared first, so loading stops whatever the outcome.
                loading.value = false
                if (task.isSuccessful) {
                    // The sign-up task must produce an AuthResult, or this cast throws.
                    val result = task.result as AuthResult

                    val firebaseUser = result.user
                    // The method logged is the provider id of the last providerData entry, and
                    // when there is no user or no entry the bundle holds null for it.
                    val bundle = bundleOf("method" to firebaseUser?.providerData?.lastOrNull()?.providerId)
                    analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)

                    val profileUpdates = userProfileChangeRequest {
                        displayName = name.value
                    }

                    val currentUser = FirebaseAuth.getInstance().currentUser
                    // The profile update is not observed, and the Firestore write below does not
                    // wait for it.
                    currentUser?.updateProfile(profileUpdates)

                    // update firestore
                    val db = FirebaseFirestore.getInstance()
                    val user = hashMapOf("name" to name.value)
                    val uid = FirebaseAuth.getInstance().uid.toString()
                    // Merging keeps any other fields already on the user document and sets only
                    // name.
                    db.collection("users").document(uid).set(user, SetOptions.merge())
                        .continueWith(TaggedCallback(6, navController) as Continuation<Void, Any?>)

                } else {
                    // This default is kept when there is no exception or the exception has no
                    // message.
                    var message = "Sorry an error occurred."
                    if (task.exception?.message != null) {
                        message = task.exception?.message!!
                    }
                    dialogText.value = message
                    openDialog.value = true
                }
            }
            else -> {
                // Any mode other than 0 lands in this branch, and the card constructor passes 1.
                val brand = first as Ref.ObjectRef<String>
                val last4 = second as Ref.ObjectRef<String>
                val viewModel = third as SubscriptionViewModel
                val isToken = fourth as Ref.BooleanRef
                val idString = fifth as Ref.ObjectRef<String>
                val customerID = sixth as String

                if (task.isSuccessful) {
                    // A one-element list built from the current brand and last4 values replaces
                    // the payments on the coupon result.
                    val cards = ArrayList<CardObjects>()
                    cards.add(CardObjects(brand.element, last4.element))
                    // The current coupon result object is changed in place rather than replaced.
                    val options = viewModel.getCouponResult().value
                    options.payments = cards
                    // isToken picks the path: true sends the id as a token to processSourceV2, and
                    // false sends it with the customer id to attachPaymentMethod.
                    if (isToken.element) {
                        val token = idString.element
                        val data = hashMapOf("id" to token)
                        val functions = FirebaseFunctions.getInstance()
                        // The call's result passes through MultiCallback before CompleteListener
                        // receives it.
                        val processTask = functions.getHttpsCallable("processSourceV2").call(data)
                            .continueWith(MultiCallback(4) as Continuation<HttpsCallableResult, Any?>)
                        processTask.addOnCompleteListener(CompleteListener(2, viewModel))
                    } else {
                        val paymentMethodID = idString.element
                        val data = hashMapOf(
                            "paymentMethodID" to paymentMethodID,
                            "customerID" to customerID
                        )
                        Log.e("JMG", "paymentMethodID: $paymentMethodID")
                        Log.e("JMG", "customerID: $customerID")
                        Log.e("JMG", "data: $data")
                        val functions = FirebaseFunctions.getInstance()
                        // The result of the attach call passes through MultiCallback before
                        // SubscriptionListener receives it.
                        val attachTask = functions.getHttpsCallable("attachPaymentMethod").call(data)
                            .continueWith(MultiCallback(3) as Continuation<HttpsCallableResult, Any?>)
                        attachTask.addOnCompleteListener(SubscriptionListener(viewModel, 1))
                    }
                } else {
                    // The message is read twice, and the first read only checks it for null.
                    val message = task.exception?.localizedMessage
                    if (message != null) {
                        viewModel.errorMessage.value = task.exception?.localizedMessage!!
                    } else {
                        viewModel.errorMessage.value = "An Unknown Error Occurred, please try again."
                    }
                    // In this method isLoading is cleared only on this failure path, and on
                    // success it is left as it is.
                    viewModel.isLoading.value = false
                }
            }
        }
    }
}
