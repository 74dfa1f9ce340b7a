/*
 * Handles the end of a re-authentication task. On success it closes the password and delete
 * dialogs and starts account removal, cancelling an active subscription first. On failure it hides
 * the progress indicator, clears authSuccess and shows a toast. Results are reported through the
 * MutableState flags passed to the constructor.
 */
package app.coupon

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.payment2.PaymentViewModel
import app.payment2.ResultContinuation
import app.coupon.DealsViewModel as AuthViewModel

/**
 * Invoked upon completion of Authentication [Task].
 */
class AuthCompleteListener(
    private val passwordDialogVis: MutableState<Boolean>,
    private val deleteDialogVis: MutableState<Boolean>,
    private val viewModel: AuthViewModel,
    private val payVM: PaymentViewModel,
    private val subscriptionCanceled: MutableState<Boolean>,
    private val progressDialogVis: MutableState<Boolean>,
    private val context: Context,
    private val dataDeleted: MutableState<Boolean>,
    private val userDeleted: MutableState<Boolean>,
    private val authSuccess: MutableState<Boolean>
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {

            passwordDialogVis.value = false
            deleteDialogVis.value = false
            // With a subscription, ResultContinuation is chained onto the cancellation task and
            // gets the same state flags to report through.
            if (viewModel.isSubscribed.value) {
                (payVM.removeSubscriptions() as Task<Any>).continueWith(
                    ResultContinuation(subscriptionCanceled as MutableState<Any>, viewModel, progressDialogVis as MutableState<Any>, context, dataDeleted as MutableState<Any>, userDeleted as MutableState<Any>)
                )
            } else {
                // With no subscription there is nothing to cancel, so the flag is set at once and
                // both deletions are started here, one after the other.
                subscriptionCanceled.value = true
                AuthViewModel.deleteUserData(
                    progressDialogVis, context, dataDeleted
                )
                AuthViewModel.deleteUser(userDeleted, context, progressDialogVis)
            }
        } else {
            // On failure the dialog flags are left as they are. Only the progress indicator and
            // authSuccess are reset.
            progressDialogVis.value = false
            authSuccess.value = false
            Toast.makeText(context, "Authentication failed", Toast.LENGTH_SHORT).show()
        }
    }

}
