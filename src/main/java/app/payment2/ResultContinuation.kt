/*
 * Updates Compose state when a callable task finishes, serving either a promo-code check or a
 * subscription removal. The two constructors fill the same six slots with different objects, and
 * then casts each slot back according to mode. Modes 0 and 1 differ only in the wording of the
 * default failure text. The second constructor always sets mode 2, which takes the else branch.
 */
package app.payment2

import android.content.Context
import android.widget.Toast
import app.coupon.DealsViewModel
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import androidx.compose.runtime.MutableState
import app.payment2.ChoosePlanViewModel as PromoViewModel

// Modes 0 and 1 handle a promo code check result, mode 2 handles a subscription removal result
internal class ResultContinuation : Continuation<Any, Any> {
    /**
     * Callers of the first constructor must pass 0 or 1, since any other value takes the else
     * branch, which casts payload to DealsViewModel.
     */
    val mode: Int
    private val textState: MutableState<Any>
    private val targetState: MutableState<Any>
    private val sourceState: MutableState<Any>
    private val flagState: MutableState<Any>
    /**
     * payload and owner are untyped because their real types depend on which constructor ran; then
     * restores them by casting.
     */
    private val payload: Any
    private val owner: Any

    constructor(
        dealText: MutableState<Any>,
        coupon: MutableState<Any>,
        codeValue: MutableState<Any>,
        codeIsValid: MutableState<Any>,
        codeIsInvalid: MutableState<Any>,
        viewModel: PromoViewModel,
        mode: Int
    ) {
        this.mode = mode
        textState = dealText
        targetState = coupon
        sourceState = codeValue
        flagState = codeIsValid
        payload = codeIsInvalid
        owner = viewModel
    }

    constructor(
        subscriptionCanceled: MutableState<Any>,
        viewModel: DealsViewModel,
        progressDialogVis: MutableState<Any>,
        context: Context,
        dataDeleted: MutableState<Any>,
        userDeleted: MutableState<Any>
    ) {
        mode = 2
        textState = subscriptionCanceled
        payload = viewModel
        targetState = progressDialogVis
        owner = context
        sourceState = dataDeleted
        flagState = userDeleted
    }

    override fun then(task: Task<Any>): Any {
        when (mode) {
            0 -> {
                val codeIsInvalid = payload as MutableState<Any>
                val viewModel = owner as PromoViewModel
                // The failure text is set first and overwritten on success, so it remains only
                // when the code is rejected.
                textState.value = "Sorry! That's not a valid code, try again."
                // The short-circuit avoids reading result from a failed task, which would throw;
                // an empty-string result also counts as an invalid code.
                if (task.isSuccessful && task.result != "") {
                    // If the entered code is "SAVE10", coupon becomes "SAVE10" and dealText shows
                    // the server's returned text.
                    targetState.value = sourceState.value
                    textState.value = task.result
                    flagState.value = true
                    codeIsInvalid.value = false
                    // A coupon lookup runs only for codes that hasPromoPrefix accepts.
                    if (viewModel.hasPromoPrefix(targetState.value as String)) {
                        viewModel.lookupCoupon(targetState.value as String)
                    }
                } else {
                    flagState.value = false
                    codeIsInvalid.value = true
                    targetState.value = ""
                }
                // Stop the progress dialog
                viewModel.isPaymentInProgress.value = false
                // Returning Unit makes the continued task's result Unit, so listeners downstream
                // get no code data from it.
                return Unit
            }
            1 -> {
                val codeIsInvalid = payload as MutableState<Any>
                val viewModel = owner as PromoViewModel
                textState.value = "Sorry!, That's not a valid code, try again"
                if (task.isSuccessful && task.result != "") {
                    targetState.value = sourceState.value
                    textState.value = task.result
                    flagState.value = true
                    codeIsInvalid.value = false
                    if (viewModel.hasPromoPrefix(targetState.value as String)) {
                        viewModel.lookupCoupon(targetState.value as String)
                    }
                } else {
                    flagState.value = false
                    codeIsInvalid.value = true
                    targetState.value = ""
                }
                // Stop the progress dialog
                viewModel.isPaymentInProgress.value = false
                return Unit
            }
            else -> {
                // In this mode textState holds subscriptionCanceled, targetState holds
                // progressDialogVis, sourceState holds dataDeleted and flagState holds
                // userDeleted.
                val viewModel = payload as DealsViewModel
                val context = owner as Context
                if (task.isSuccessful) {
                    // After marking the subscription canceled, deleting user data and deleting the
                    // account both start, and both receive the progress-dialog state.
                    textState.value = true
                    viewModel.deleteUserData(targetState, context, sourceState)
                    viewModel.deleteAccount(flagState, context, targetState)
                } else {
                    // On failure the progress dialog is hidden and a toast is shown, and no
                    // deletion is attempted.
                    targetState.value = false
                    Toast.makeText(context, "Unable to remove subscription", Toast.LENGTH_SHORT)
                        .show()
                }
                return Unit
            }
        }
    }
}
