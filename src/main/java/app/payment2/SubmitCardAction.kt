package app.payment2

import android.content.Context
import android.util.Log
import android.widget.Toast
import app.account.SuccessListener
import com.google.firebase.firestore.FirebaseFirestore
import com.stripe.android.Stripe
import com.stripe.android.core.exception.StripeException
import com.stripe.android.model.CardParams

class SubmitCardAction(
    private val cardNumber: h1.i1_2<String>,
    private val expiry: h1.i1_2<String>,
    private val cvc: h1.i1_2<String>,
    private val addingNew: h1.i1_2<Boolean>,
    private val submitting: h1.i1_2<Boolean>,
    private val stripe: Stripe,
    private val context: Context,
    private val viewModel: SubscriptionViewModel
) : ce.a_2<Unit> {
    override fun invoke() {
        // Only emptiness is checked, so toInt throws on non-digit expiry characters.
        if (cardNumber.value.isNotEmpty() && expiry.value.isNotEmpty() && cvc.value.isNotEmpty()) {
            // Expiry holds the month in its first two and the year in its last two characters
            val params = CardParams(
                cardNumber.value,
                rg.u_2.G2(2, expiry.value).toInt(),
                rg.u_2.H2(2, expiry.value).toInt(),
                cvc.value
            )
            // Both flags change before the synchronous Stripe call, which blocks this thread until
            // it answers.
            addingNew.value = false
            submitting.value = true
            val loading = viewModel.loading
            try {
                loading.value = true
                val token = stripe.createCardTokenSynchronous(params, null)
                Log.e("CardPayment", "token: " + if (token != null) "received" else "null")
                if (token != null) {
                    val reference = FirebaseFirestore.getInstance().collection("users")
                    val currentUser = androidx.activity.n_2.getAuth().currentUser
                    // currentUser!! throws when no user is signed in.
                    val task = reference.document(currentUser!!.uid).get()
                    val onUserLoaded = SaveCardTokenCallback(submitting, viewModel, token)
                    // On this path loading stays set here; the token goes to SaveCardTokenCallback
                    // after the user document loads.
                    task.addOnSuccessListener(SuccessListener(11, onUserLoaded))
                } else {
                    // A null token resets both flags so the form can be submitted again.
                    loading.value = false
                    submitting.value = false
                    Toast.makeText(context, "Update Failed", Toast.LENGTH_SHORT).show()
                }
            } catch (e: StripeException) {
                Log.e("CardPayment", "errorMessage: " + e.localizedMessage)
            }
        } else {
            Toast.makeText(context, "Please Add New Card Info", Toast.LENGTH_LONG).show()
        }
    }
}
