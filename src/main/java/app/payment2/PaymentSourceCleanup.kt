/*
 * Runs after the sources query. It deletes every source document except the one whose id equals
 * the token's id, copies the view model's processing flag into the save-source state, then asks
 * the view model to remove the source for this customer.
 */
package app.payment2

import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import com.stripe.android.model.Token
import app.payment2.SubscriptionViewModel as PromoViewModel

internal class PaymentSourceCleanup(
    private val savePaymentSource: MutableState<Boolean>,
    private val viewModel: PromoViewModel,
    private val token: Token,
    private val customerId: Any
) : Continuation<QuerySnapshot, Unit> {
    override fun then(queryTask: Task<QuerySnapshot>) {
        // Reading result throws if the query task failed, so no deletion or removal happens then.
        val documentsToDelete = queryTask.result.documents
        for (documentSnapshot in documentsToDelete) {
            // Delete the document if it's not the given token.
            if (documentSnapshot.id != token.id) {
                // Each delete is started but not awaited, so the calls below run before deletions
                // finish.
                documentSnapshot.reference.delete()
            }
        }
        savePaymentSource.value = viewModel.isProcessing.value
        viewModel.removeSource(token, null, customerId.toString())
    }
}
