/*
 * Handles a fetched Firestore document. If its customerId field is non-null and not an empty
 * string, the current user's sources subcollection is read, and the result goes to
 * PaymentMethodCleanupContinuation with the loading state, both view models and the customerId.
 * Otherwise the loading flag is cleared at once.
 */
package app.payment2

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import androidx.compose.runtime.MutableState

class CustomerSourcesLoader(private val loading: MutableState<Boolean>,
                            private val subscriptionViewModel: SubscriptionViewModel,
                            private val paymentViewModel: PaymentViewModel?,
                            ) : Function1<DocumentSnapshot, Unit> {
    override fun invoke(doc: DocumentSnapshot) {
        doc
            .data?.get("customerId").let { customerId ->
                if (customerId != null && customerId != "") {
                    // paymentViewModel must be non-null on this branch, because the !! below
                    // throws otherwise.
                    FirebaseFirestore.getInstance().collection("users")
                        .document(FirebaseAuth.getInstance().currentUser?.uid.toString())
                        .collection("sources").get()
                        .continueWith(
                            PaymentMethodCleanupContinuation(
                                resultState = loading,
                                repository = subscriptionViewModel,
                                viewModel = paymentViewModel!!,
                                reason = customerId
                            )
                        )
                } else {
                    loading.value = false
                }
            }
    }
}
