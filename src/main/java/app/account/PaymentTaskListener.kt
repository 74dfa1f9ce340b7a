/*
 * Handles the completion of a Task in one of three ways, chosen by an integer mode, and reads its
 * four untyped constructor slots back with casts to the types that mode expects. Mode 0 clears a
 * loading flag, then either navigates to the subscription route or shows the task's error in a
 * dialog. Mode 1 turns a Google sign-in account into a Firebase credential and passes the Firebase
 * sign-in result to SignInCompleteListener. Any other mode reports a payment-processing failure
 * through the view model or, on success, asks it to create a subscription.
 */
package app.account

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.login.SignInCompleteListener
import app.model.Plan
import app.payment2.PaymentViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.functions.FirebaseFunctionsException
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * The four slots mean different things in each mode, and the casts in onComplete are the only
 * thing that fixes their meaning, so a caller that fills them in the wrong order fails at the
 * cast.
 */
class PaymentTaskListener(
        private val first: Any?,
        private val second: Any?,
        private val third: Serializable?,
        private val fourth: Serializable?,
        private val mode: Int,
    ) : OnCompleteListener<Any> {

        /**
         * Puts the mode 1 arguments into the slots the way branch 1 reads them: analytics goes to
         * first, the callback to second, and the dialog text and open flag to third and fourth.
         */
        constructor(
            dialogText: Ref.ObjectRef<MutableState<String>>,
            openDialog: Ref.ObjectRef<MutableState<Boolean>>,
            analytics: FirebaseAnalytics,
            loadDataAfterSocialSignIn: () -> Unit
        ) : this(analytics, loadDataAfterSocialSignIn, dialogText, openDialog, mode = 1)

        override fun onComplete(task: Task<Any>) {
            when (mode) {
                0 -> {
                    val loading = first as MutableState<Boolean>

                    // This is a nullable cast, so a null controller is accepted and a successful
                    // task then skips navigation.
                    val navController = second as NavController?
                    val dialogText = third as Ref.ObjectRef<MutableState<String>>
                    val openDialog = fourth as Ref.ObjectRef<MutableState<Boolean>>

                    // The flag is cleared before the outcome is checked, so loading stops on both
                    // success and failure.
                    loading.value = false

                    if (task.isSuccessful) {
                        navController?.navigate("start_subscription")
                    } else {
                        // When the exception or its message is null, toString produces the text
                        // "null", and that text is what the dialog shows.
                        dialogText.element.value = task.exception?.message.toString()
                        openDialog.element.value = true
                    }
                }
                1 -> {
                    val dialogText = third as Ref.ObjectRef<MutableState<String>>
                    val openDialog = fourth as Ref.ObjectRef<MutableState<Boolean>>
                    val analytics = first as FirebaseAnalytics
                    val loadDataAfterSocialSignIn = second as () -> Unit
                    if (!task.isSuccessful) {
                        dialogText.element.value = task.exception?.message.toString()
                        openDialog.element.value = true
                        return
                    }
                    // This line is reached only on success, and the result must be a
                    // GoogleSignInAccount or the cast throws.
                    val account = task.result as GoogleSignInAccount
                    // A null idToken is replaced with an empty string before the credential is
                    // built, and the access-token argument is passed as null.
                    val credential = GoogleAuthProvider.getCredential(account.idToken ?: "", null)
                    // Firebase sign-in is a second asynchronous step, and its result goes to
                    // SignInCompleteListener with the same dialog state, analytics and callback.
                    FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(
                        SignInCompleteListener(
                            dialogText,
                            openDialog,
                            analytics,
                            loadDataAfterSocialSignIn,
                            1
                        )
                    )
                }
                else -> {
                    // Errors are written and createSubscription is called on the first view model,
                    // while the second one is only passed through as an argument.
                    val paymentViewModel = first as PaymentViewModel
                    val viewModelPay = second as PaymentViewModel
                    val plan = third as Plan
                    val customerID = fourth as String

                    if (!task.isSuccessful) {
                        val e = task.exception
                        // Callable-function failures are reported by their error code, and other
                        // exceptions by their localized message.
                        if (e is FirebaseFunctionsException) {
                            val code = e.code
                            val details = e.details
                            Log.e("JMG", "error processSource: code: $code details: $details")
                            paymentViewModel.errorMessage.value =
                                "Error Submitting Payment\rError Code: $code"
                        } else {
                            paymentViewModel.errorMessage.value =
                                "Error Submitting Payment\rDescription: ${e?.localizedMessage}"
                            Log.e("JMG", "error processSource: e: ${e?.localizedMessage}")
                        }
                    } else {

                        Log.e("JMG", "process Source success, now lets create subscription")
                        // When the source step succeeds, subscription creation starts, using the
                        // plan and customer id taken from the third and fourth slots.
                        paymentViewModel.createSubscription(viewModelPay, plan, customerID)
                    }
                }
            }
        }
    }
