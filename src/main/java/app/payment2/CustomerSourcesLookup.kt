/*
 * Reads customerId from a user document and, when one exists, loads the signed-in user's sources
 * subcollection and passes the result to PaymentSourceCleanup with the token and customerId. With
 * no customer, it only clears the save-source flag.
 */
package app.payment2

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.stripe.android.model.Token
import androidx.compose.runtime.MutableState
import app.payment2.SubscriptionViewModel as PromoViewModel

internal class CustomerSourcesLookup(
    private val savePaymentSource: MutableState<Boolean>,
    private val viewModel: PromoViewModel,
    private val token: Token
) : (DocumentSnapshot) -> Unit {
    override fun invoke(snapshot: DocumentSnapshot) {
        val customerId = snapshot.data?.get("customerId")

        // customerId is untyped, so both null and the empty string count as no customer.
        if (customerId != null && customerId != "") {
            // Get the current saved sources and delete all but the new one
            val sourcesRef = FirebaseFirestore.getInstance().collection("users")
                .document(FirebaseAuth.getInstance().currentUser?.uid.toString())
                .collection("sources")


            // The cleanup runs as a continuation, only after the read finishes.
            sourcesRef.get()
                .continueWith(PaymentSourceCleanup(savePaymentSource, viewModel, token, customerId))
        } else {
            savePaymentSource.value = false
        }
    }
}
