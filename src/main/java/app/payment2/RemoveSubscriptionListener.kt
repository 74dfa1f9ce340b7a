/*
 * Handles the end of a remove-subscription call and always moves the account-setup flow forward. A
 * failure is logged and the flow goes straight on to PaymentViewModel.createCustomer. A success
 * calls the removeSourcesV2 callable, passes its result through PaymentResultContinuation in mode
 * 1, and then hands it to PaymentSourceListener with the same plan, uid, token and payment method.
 */
package app.payment2

import android.util.Log
import app.model.Plan
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.Token

class RemoveSubscriptionListener(
    private val owner: PaymentViewModel,
    private val payVM: PaymentViewModel,
    private val customerData: Plan?,
    private val uidStor: String?,
    private val token: Token?,
    private val paymentMethod: PaymentMethod?
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (!task.isSuccessful) {
            val e: Exception? = task.exception

            if (e is FirebaseFunctionsException) {
                val code = e.code
                val details = e.details
                Log.e("JMG", "error remove subscription: code: $code details: $details")
            } else {
                Log.e("JMG", "error remove subscription: e: ${e?.localizedMessage}")
            }
            Log.e("JMG", "hit an error doing remove subscription, but lets move on to create Customer anyway")

            // A failed removal does not stop the flow: customer creation gets the same arguments
            // it would get on success.
            owner.createCustomer(payVM, customerData, uidStor, token, paymentMethod)
        } else {
            Log.e("JMG", "remove subscription task was successful, now removeSources")

            // removeSourcesV2 takes no parameters, so an empty map is sent.
            val myData: Map<String, Any?> = emptyMap()
            payVM.functions = FirebaseFunctions.getInstance()
            val task2: Task<Any?> = payVM.functions.getHttpsCallable("removeSourcesV2")
                .call(myData).continueWith(
                    PaymentResultContinuation(
                        payVM, 1
                    )
                )
            task2.addOnCompleteListener(
                PaymentSourceListener(owner, payVM, customerData!!, uidStor!!, token, paymentMethod) as OnCompleteListener<Any?>
            )
        }
    }
}
