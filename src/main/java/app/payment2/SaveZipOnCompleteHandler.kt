/*
 * Keyboard action handler that first hides the keyboard controller. For a signed-in Firebase user,
 * it then merges the current zip into that user's Firestore document under users. When that write
 * finishes, whether it succeeded or failed, a GooglePaySetupListener takes over. That listener is
 * built from the customer id, view model, plan, source id, launcher, card field states, stripe
 * holder and navController. With no signed-in user, only the hide happens.
 */
package app.payment2

import androidx.navigation.NavController
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.stripe.android.Stripe
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import kotlin.jvm.internal.Ref
import app.model.Plan

internal class SaveZipOnCompleteHandler(private val dialog: SoftwareKeyboardController?, private val zip: MutableState<String>, private val customerId: MutableState<String>, private val paymentViewModel: PaymentViewModel, private val plan: Plan?, private val sourceId: String, private val launcher: GooglePayPaymentMethodLauncher, private val cardNumber: MutableState<String>, private val cardExpiry: MutableState<String>, private val cardCvc: MutableState<String>, private val stripe: Ref.ObjectRef<Stripe>, private val navController: NavController?) : (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        dialog?.hide()
        // Get current user from auth instance
        val user = FirebaseAuth.getInstance().currentUser

        // If user is available
        if (user != null) {
            // The document is keyed by the auth uid; the merge write below changes only zip and
            // leaves the document's other fields as they are.
            val userDocRef = FirebaseFirestore.getInstance().collection("users").document(user.uid)

            // Update user zip in Firestore database
            userDocRef.set(
                hashMapOf(
                    Pair("zip", zip.value)
                ), SetOptions.merge()
            )
                .addOnCompleteListener(GooglePaySetupListener(customerId, paymentViewModel, plan, sourceId, launcher, cardNumber, cardExpiry, cardCvc, stripe, navController))
        }
    }
}
