package app.payment2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import app.model.SubscriptionDetails as UserProfileHolder
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import androidx.navigation.NavController

/**
 * Runs when the task finishes. On success it writes two merged fields, pops the back stack and logs a
 * "refund" event. On failure it shows a toast. isLoading is cleared either way.
 */
class RefundResultListener<TResult, TContinuationResult>(
    private val userProfile: UserProfileHolder,
    private val checkoutViewModel: PaymentViewModel,
    private val navController: NavController?,
    private val analytics: FirebaseAnalytics,
    private val couponCode: MutableState<String>,
    private val subscriptionOption: String,
    private val context: Context,
    private val isLoading: MutableState<Boolean>
) : Continuation<TResult, Unit> {
    override fun then(task: Task<TResult>): Unit {
        if (task.isSuccessful) {
            // The value is in whole seconds. 3600 * 24 * 30 = 2,592,000, which fits in an Int, so
            // the end date is now plus 2,592,000 seconds.
            val subscriptionEndDate =
                System.currentTimeMillis() / 1000 + (3600 * 24 * 30) // Add 30 days in Unix time

            val updates = hashMapOf(
                "unsubscribe" to userProfile,
                "subscription_end_date" to subscriptionEndDate
            )

            // The merge keeps every other field of the user document and replaces only these two
            // keys.
            FirebaseFirestore.getInstance().collection("users")
                .document(FirebaseAuth.getInstance().currentUser?.uid.toString())
                .set(updates, SetOptions.merge())

            checkoutViewModel.isLoading.value = false
            if (navController != null) {
                navController.popBackStack()
            }

            // The signed-in user's zip, or null without a profile.
            val zipCode = checkoutViewModel.userProfile().value?.zip
            val bundle = bundleOf(
                "zip" to zipCode,
                "comment" to couponCode.value,
                "option" to subscriptionOption
            )
            analytics.logEvent("refund", bundle)
        } else {
            Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show()
        }

        isLoading.value = false
    }
}
