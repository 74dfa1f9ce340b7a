/*
 * Task continuation that copies Firebase results into a PaymentViewModel, with the branch fixed by
 * the type passed at construction. The callable branches turn the result data into a string, store
 * it in processSourceResult or cardNumber, and return it. The discount branch scans a Firestore
 * query for percentage and dollar discounts. The customer branch records and returns whether the
 * task succeeded.
 */
package app.payment2

import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.HttpsCallableResult

// Type 0: process source, 1: discount lookup, 2: create customer, otherwise: attach payment method
class PaymentTaskContinuation<T>(private val viewModel: PaymentViewModel, private val type: Int) :
    Continuation<T, Any> {
    override fun then(task: Task<T>): Any {
        return when (type) {
            0 -> {
                val res = (task.getResult() as HttpsCallableResult?)?.getData().toString()
                Log.e("DEV", "result  process Source: $res")
                viewModel.processSourceResult.value = res
                res
            }
            1 -> {
                val tag = viewModel.tag
                // Success is checked before getResult here, so a failed lookup is logged instead
                // of thrown; that path's value is whatever Log.e returns.
                if (task.isSuccessful()) {
                    Log.e(tag, "check disc  success")
                    // Fields are read as Long and widened to Double. Each document overwrites
                    // earlier values, and a missing field leaves the old one, so documents with 10
                    // and then 25 percent leave 25.0.
                    for (document in (task.getResult() as QuerySnapshot).getDocuments()) {
                        val disc = document.get("percentage_discount") as Long?
                        if (disc != null) {
                            viewModel.percentDiscount.value = disc.toDouble()
                        }
                        val discDollars = document.get("dollar_discount") as Long?
                        if (discDollars != null) {
                            viewModel.dollarDiscount.value = discDollars.toDouble()
                        }
                        Log.e(tag, "disc = $disc, discDollars = $discDollars")
                    }
                    Unit
                } else {
                    Log.e(tag, "checkDiscount: " + task.getException()?.getLocalizedMessage())
                }
            }
            2 -> {
                val successful = task.isSuccessful()
                // Stores the same Boolean that the continuation returns, before getResult: on a
                // failed call getResult throws and fails the continued task.
                viewModel.customerCreated.value = successful
                Log.e("DEV", "we know something happned: " + task.getResult())
                Log.e(
                    "DEV",
                    "we know something happned data: " + (task.getResult() as HttpsCallableResult).getData()
                )
                val result = task.getResult() as HttpsCallableResult?
                Log.e("DEV", "result create Customer: " + result?.getData().toString())
                successful
            }
            else -> {
                // As in type 0, a null result is stored and returned as the text "null".
                val res = (task.getResult() as HttpsCallableResult?)?.getData().toString()
                Log.e("DEV", "result  attachPaymentMethodState: $res")
                viewModel.cardNumber.value = res.toString()
                res
            }
        }
    }
}
