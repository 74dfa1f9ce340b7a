/*
 * Runs after a Firestore query finishes. It deletes each returned document whose id differs from
 * the view model's renewal payment method. It then copies the repository's processing flag into
 * the result state and asks the repository to remove that method, passing the reason as text.
 */
package app.payment2

import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot

class PaymentMethodCleanupContinuation(
    private val resultState: MutableState<Boolean>,
    private val repository: SubscriptionViewModel,
    private val viewModel: PaymentViewModel,
    private val reason: Any
) : Continuation<QuerySnapshot, Unit> {

    override fun then(task: Task<QuerySnapshot>) {
        for (doc in task.result.documents) {
            if (doc.id != viewModel.renewalPaymentMethod.value!!.id) {
                // The deletes are started but not awaited, so the code after the loop runs while
                // they may still be pending.
                doc.reference.delete()
            }
        }
        resultState.value = repository.isProcessing.value
        repository.removeSource(
            null,
            viewModel.renewalPaymentMethod.value,
            reason.toString()
        )
    }
}
