/*
 * Click handler that starts a card payment. With no signed-in Firebase user it only sets
 * loginRequired. Otherwise it checks the field lengths in nested order, and any failure shows one
 * short toast. When all checks pass, it stores the plan and source on the view model, marks the
 * payment completed and builds CardParams. It then passes these with stripe.element to
 * submitCardPayment and records "Card" as the payment type.
 */
package app.payment2

import androidx.navigation.NavController
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import kotlin.jvm.internal.Ref
import app.model.Plan

internal class CreateCustomerClickHandler(private val cardNumber: MutableState<String>, private val expiry: MutableState<String>, private val cvc: MutableState<String>, private val postalCode: MutableState<String>, private val viewModel: PaymentViewModel?, private val plan: Plan?, private val sourceId: String, private val stripe: Ref.ObjectRef<Stripe>, private val navController: NavController?, private val paymentTypeState: MutableState<String>, private val context: Context, private val loginRequired: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {

        if (FirebaseAuth.getInstance().currentUser != null) {
            // Lengths must fit the card types the form formats: a 14- to 16-digit card (Diners,
            // American Express, others), 4-character expiry, 3- or 4-digit CVC and 5-character
            // postal code; any mismatch shows the same toast.
            if (cardNumber.value.length in 14..16) {
                // Exactly 4 characters lets take(2) and takeLast(2) below split it into month and
                // year, e.g. "0927" gives month 9 and year 27.
                if (expiry.value.length == 4) {
                    if (cvc.value.length in 3..4 && postalCode.value.length == 5) {
                        // The plan and source are stored, and paymentCompleted is set true, before
                        // submitCardPayment is called.
                        viewModel?.setPlanAndCoupon(plan, sourceId)

                        viewModel?.paymentCompleted?.value = true

                        Log.e("PQR", "createCustomerButtonClickRecognized")
                        // Create card params from user input (expiry is MMYY)
                        val card = CardParams(cardNumber.value,
                            expiry.value.take(2).toInt(),
                            expiry.value.takeLast(2).toInt(),
                            cvc.value)

                        // Submit the card payment
                        submitCardPayment(
                            card,
                            stripe.element,
                            viewModel!!, plan, sourceId, navController!!, viewModel.paymentCompleted, viewModel.errorMessage
                        )
                        // Remember the payment type
                        paymentTypeState.value = "Card"
                    } else {
                        // Reached when the CVC length is outside 3..4 or the postal code is not
                        // exactly 5 characters.
                        Toast.makeText(context, "Check your card information", Toast.LENGTH_SHORT).show()

                    }
                } else {
                    // Reached when the expiry is not exactly 4 characters.
                    Toast.makeText(context, "Check your card information", Toast.LENGTH_SHORT).show()

                }
            } else {
                // Reached when the card number length is outside 14..16, e.g. 13 or 17 characters.
                Toast.makeText(context, "Check your card information", Toast.LENGTH_SHORT).show()

            }
        } else {
            // No card field is checked here; only the login prompt state is raised.
            loginRequired.value = true
        }


    }
}
