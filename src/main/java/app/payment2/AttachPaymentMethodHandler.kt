/*
 * Attaches a payment method to the customer read from a Firestore document by calling the Cloud
 * Function attachPaymentMethod with both IDs. It runs as the callback that receives the
 * DocumentSnapshot. It logs the request, stores a fresh FirebaseFunctions instance on viewModel,
 * and passes the call's result through PaymentTaskContinuation and then PaymentTaskListener, which
 * also get the second view model, the plan and the label.
 */
package app.payment2

import android.util.Log
import app.account.PaymentTaskListener
import app.model.Plan
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.functions.FirebaseFunctions

class AttachPaymentMethodHandler(private val viewModel: PaymentViewModel, private val paymentMethodId: String,
                                 private val screenModel: PaymentViewModel, private val plan: Plan, private val label: String):
    (DocumentSnapshot) -> Unit {
    override fun invoke(snapshot: DocumentSnapshot) {
        // A missing document body or customerId field yields the string "null" here, and that
        // string is still sent as customerID.
        val customerId = snapshot.data?.get("customerId").toString()
        val stringPaymentMethodId = paymentMethodId.toString()
        val data = hashMapOf(
            Pair("paymentMethodID", stringPaymentMethodId),
            Pair("customerID", customerId)
        )
        Log.e("JMG", "paymentMethodID: $stringPaymentMethodId")
        Log.e("JMG", "customerID: $customerId")
        Log.e("JMG", "data: $data")
        // This must be assigned before the next statement, which reads viewModel.functions to make
        // the call.
        viewModel.functions = FirebaseFunctions.getInstance()
        // The result passes through PaymentTaskContinuation in mode 3 before
        // PaymentTaskListener, in its payment mode 2, receives the finished task.
        viewModel.functions.getHttpsCallable("attachPaymentMethod")
            .call(data)
            .continueWith (
                PaymentTaskContinuation(viewModel, 3)
            )

                    .addOnCompleteListener(
                        PaymentTaskListener(
                            viewModel,
                            screenModel,
                            plan,
                            label,
                            2
                        )
                    )
    }
}
