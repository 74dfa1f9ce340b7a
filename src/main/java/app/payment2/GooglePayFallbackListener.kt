/*
 * Reacts to a finished task by starting payment with the chosen method. On success, the Google Pay
 * label resets the payment method, applies the plan and coupon and opens the Google Pay sheet. Any
 * other label marks payment completed, builds card details from the three text fields and submits
 * them through submitCardPayment with the navigator, then selects Card. On failure the task's
 * exception message goes to the view model's error text.
 */
package app.payment2

import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.stripe.android.Stripe
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.model.CardParams
import app.model.Plan
import androidx.navigation.NavController
import kotlin.jvm.internal.Ref

class GooglePayFallbackListener<TResult>(
    private val selectedMethod: MutableState<String>,
    private val viewModel: PaymentViewModel,
    private val customer: Plan?,
    private val customerId: String,
    private val payLauncher: GooglePayPaymentMethodLauncher?,
    private val cardNumber: MutableState<String>,
    private val cardExpiry: MutableState<String>,
    private val cardCvc: MutableState<String>,
    private val stripe: Ref.ObjectRef<Stripe>,
    private val customerParams: NavController?
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {

            // The branch is chosen by exact label text; any other value, including empty, takes
            // the card path.
            if (selectedMethod.value == "Google Pay") {

                viewModel.paymentMethod.value = null
                customer.let {
                    viewModel.setPlanAndCoupon(
                        customer!!,
                        customerId)
                }
                selectedMethod.value = "Google Pay"
                viewModel.errorMessage.value = ""

                // Nothing is shown when payLauncher is null; the launcher reports its result
                // through its own callback, not through this listener.
                payLauncher?.present(
                    currencyCode = "USD",
                    amount = 0
                )

            } else {

                viewModel?.setPlanAndCoupon(customer!!, customerId)

                viewModel?.paymentCompleted?.value = true
                viewModel.errorMessage.value = ""

                Log.e("KRT", "createCustomerButtonClickRecognized")

                // Expiry is split by position: for "08/27", take(2) gives month 8 and takeLast(2)
                // gives year 27; a non-numeric slice makes toInt throw.
                val cardParams = CardParams(
                    number = cardNumber.value,
                    expMonth = cardExpiry.value.take(2).toInt(),
                    expYear = cardExpiry.value.takeLast(2).toInt(),
                    cvc = cardCvc.value
                )

                // customer must be non-null here, and customerParams is required on this branch;
                // completion and error states are the view model's own fields.
                submitCardPayment(
                    cardParams,
                    stripe.element,
                    viewModel,
                    customer,
                    customerId,
                    customerParams!!,
                    viewModel.paymentCompleted,
                    viewModel.errorMessage
                )

                selectedMethod.value = "Card"
            }

        } else {
            // A missing exception or message turns into the text "null" through toString.
            viewModel.errorMessage.value =
                task.exception?.message.toString()
        }
    }
}
