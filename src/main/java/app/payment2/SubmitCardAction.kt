/*
 * Turns the three entered text states into a Stripe card token and, once a token arrives, reads
 * the signed-in user's document in the Firestore "users" collection. Empty fields, or an expiry
 * whose first or last two characters do not parse as integers, end with a prompt toast and no
 * state change. Otherwise addingNew is cleared, and submitting and the view model's loading flag
 * are raised before createCardToken. Every failure path lowers both flags and shows a toast. A
 * loaded document goes to SaveCardTokenCallback with submitting, the view model and the token.
 */
package app.payment2

import androidx.compose.runtime.MutableState
import android.content.Context
import android.util.Log
import android.widget.Toast
import app.payment2.CustomerSourcesLookup as SaveCardTokenCallback
import com.google.firebase.auth.FirebaseAuth
import com.stripe.android.ApiResultCallback
import com.stripe.android.model.Token
import com.google.firebase.firestore.FirebaseFirestore
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams

class SubmitCardAction(
    private val cardNumber: MutableState<String>,
    private val expiry: MutableState<String>,
    private val cvc: MutableState<String>,
    private val addingNew: MutableState<Boolean>,
    private val submitting: MutableState<Boolean>,
    private val stripe: Stripe,
    private val context: Context,
    private val viewModel: SubscriptionViewModel
) : () -> Unit {
    override fun invoke() {
        // Emptiness is checked here; expiry digits are checked before the card params are built.
        if (cardNumber.value.isNotEmpty() && expiry.value.isNotEmpty() && cvc.value.isNotEmpty()) {
            // Expiry holds the month in its first two and the year in its last two characters
            val expMonth = expiry.value.take(2).toIntOrNull()
            // For "04/27", take(2) gives "04" and takeLast(2) gives "27", so month 4 and year 27
            // go to CardParams exactly as parsed.
            val expYear = expiry.value.takeLast(2).toIntOrNull()
            // A bad expiry shows the same prompt as empty fields and returns before any flag
            // changes.
            if (expMonth == null || expYear == null) {
                Toast.makeText(context, "Please Add New Card Info", Toast.LENGTH_LONG).show()
                return
            }
            val params = CardParams(
                cardNumber.value,
                expMonth,
                expYear,
                cvc.value
            )
            // Both flags change before the Stripe request, whose answer comes back on the main thread.
            addingNew.value = false
            submitting.value = true
            // The loading holder is captured here so that both callbacks lower this same object.
            val loading = viewModel.loading
            loading.value = true
            stripe.createCardToken(params, callback = object : ApiResultCallback<Token> {
              override fun onSuccess(token: Token) {
                Log.e("CardPayment", "token: " + if (token != null) "received" else "null")
                if (token != null) {
                    val reference = FirebaseFirestore.getInstance().collection("users")
                    val currentUser = FirebaseAuth.getInstance().currentUser
                    // Requires a signed-in user: currentUser!! throws NullPointerException when
                    // none is signed in.
                    val task = reference.document(currentUser!!.uid).get()
                    // On this path the flags stay raised here; the document snapshot, token,
                    // submitting and viewModel go to SaveCardTokenCallback.
                    val onUserLoaded = SaveCardTokenCallback(submitting, viewModel, token)
                    task.addOnSuccessListener { onUserLoaded(it) }
                    // A failed document read lowers loading and submitting and shows the failure
                    // message.
                    task.addOnFailureListener {
                        loading.value = false
                        submitting.value = false
                        Toast.makeText(context, "Update Failed: ${it.localizedMessage}", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    loading.value = false
                    submitting.value = false
                    Toast.makeText(context, "Update Failed", Toast.LENGTH_SHORT).show()
                }
              }
              override fun onError(e: Exception) {
                Log.e("CardPayment", "errorMessage: " + e.localizedMessage)
                // Stripe's own error ends the update, as a missing token does.
                loading.value = false
                submitting.value = false
                Toast.makeText(context, "Update Failed: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
              }
            })
        } else {
            Toast.makeText(context, "Please Add New Card Info", Toast.LENGTH_LONG).show()
        }
    }
}
