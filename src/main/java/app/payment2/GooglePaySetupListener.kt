/*
 * Finishes a setup task by starting payment with the method named in selectedMethod. On success
 * with Google Pay, it clears the payment method and error, applies the plan and coupon and opens
 * the Google Pay sheet. Any other label applies the plan, marks payment completed, parses the card
 * fields into CardParams and submits them with the navigator, then switches the label to Card. A
 * failed task only sets the error text.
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

class GooglePaySetupListener<TResult>(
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
            // Only the exact text "Google Pay" picks this branch; every other value is treated as
            // a card payment.
            if (selectedMethod.value == "Google Pay") {
                viewModel.paymentMethod.value = null
                viewModel.errorMessage.value = ""
                // customer is required to be non-null on both branches, since it is unwrapped
                // before any payment starts.
                viewModel.setPlanAndCoupon(customer!!, customerId)
                selectedMethod.value = "Google Pay"
                // Skipped when no launcher was given; results come back through the launcher's
                // callback.
                payLauncher?.present(
                    currencyCode = "USD",
                    amount = 0
                )
            } else {
                viewModel.setPlanAndCoupon(customer!!, customerId)
                viewModel.paymentCompleted.value = true
                viewModel.errorMessage.value = ""
                Log.e("KRT", "createCustomerButtonClickRecognized")
                // For expiry "11/29", take(2) yields month 11 and takeLast(2) yields year 29; any
                // non-digit slice throws NumberFormatException.
                val cardParams = CardParams(
                    number = cardNumber.value,
                    expMonth = cardExpiry.value.take(2).toInt(),
                    expYear = cardExpiry.value.takeLast(2).toInt(),
                    cvc = cardCvc.value
                )
                // customerParams must be non-null here, or the call throws before submitting.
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
            // toString turns a missing exception or message into the text "null".
            viewModel.errorMessage.value =
                task.exception?.message.toString()
        }
    }
}
