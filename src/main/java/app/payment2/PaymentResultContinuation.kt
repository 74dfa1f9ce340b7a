/*
 * Processes a callable function's result according to resultType and writes the parsed values into
 * PaymentViewModel state. Type 0 reads integer tax, total and subtotal amounts from the result map
 * and divides them by 100. It then builds a payable total, applying either the view model's
 * percentage discount or its fixed discount. Types 1 and 2 and any other value copy the result
 * data's string form into expiry, postalCode or cardName. Type 0 returns the task's success flag
 * and the others return that string, which the Any? return type allows.
 */
package app.payment2

import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

class PaymentResultContinuation(private val viewModel: PaymentViewModel, private val resultType: Int) : Continuation<HttpsCallableResult, Any?> {

    override fun then(task: Task<HttpsCallableResult>): Any? {
        when(resultType) {
            0 -> {
                val result = task.result
                val isSuccessful = task.isSuccessful
                // The data must be a map whose tax, total and subtotal entries are Ints; any other
                // shape makes these casts throw.
                val resultMap = result?.data as HashMap<String, Any>
                // Tax becomes a Double at once, so 150 gives 1.5. It is then added unchanged to a
                // discounted subtotal.
                val tax = resultMap["tax"] as Int / 100.0
                val total = resultMap["total"] as Int
                val subtotal = resultMap["subtotal"] as Int
                val token = viewModel.percentDiscount
                val setupIntent = viewModel.dollarDiscount

                val totalWithTax: Double

                // The percentage discount takes priority: the dollar branch runs only when no
                // percentage is set. With neither set, the server's total is used as is, so 2149
                // gives 21.49.
                if (token.value == null && setupIntent.value == null) {
                    totalWithTax = (total / 100.0)
                    Log.e(viewModel.tag, "total = $total")
                } else if (token.value != null) {
                    // Percentage branch. Subtotal 1999 gives 19.99.
                    // With token 10.0, the discount is 1.999, leaving 17.991 plus tax. A token of
                    // exactly 100.0 forces 0.0.
                    val totdol = subtotal / 100.0
                    val totdolDouble = totdol.toDouble()
                    val discount = ((token.value as Double?) ?: 0.0) / 100 * totdolDouble
                    val totwd = totdolDouble - discount
                    val totwtax = totwd + tax
                    Log.e(viewModel.tag, "totdol = $totdol, discount = $discount, totwd = $totwd, totwtax = $totwtax")
                    totalWithTax = if (token.value == 100.0) 0.0 else totwtax
                } else if (setupIntent.value != null) {
                    val totdol = subtotal / 100.0
                    // The dollar discount is subtracted in whole units: subtotal 1999 with a
                    // discount of 5.0 gives 14.99, and then tax is added.
                    val discount = (setupIntent.value as Double?) ?: 0.0
                    val totwd = totdol - discount
                    val totwtax = totwd + tax
                    Log.e(viewModel.tag, " dollar dis totdol = $totdol, discount = $discount, totwd = $totwd, totwtax = $")
                    totalWithTax = totwtax
                } else {
                    val totdolDouble = (total / 100.0)
                    totalWithTax = totdolDouble
                }

                Log.e("KVX", "result create Customer: " + resultMap)
                // The tax amount goes to getPlanPrice, while the computed total, discounted or
                // not, goes to getDiscountAmount.
                viewModel.getPlanPrice().value = tax
                viewModel.getDiscountAmount().value = totalWithTax
                return isSuccessful
            }

            1 -> {
                val result = task.result
                // When the result has no data, toString produces the text "null", and that text is
                // stored and returned, as in the branches below.
                val expiryString = result?.data.toString()
                Log.e("KVX", "result  process Source: " + expiryString)
                viewModel.expiry.value = expiryString
                return expiryString
            }
            2 -> {
                val result = task.result
                val expiryString = result?.data.toString()
                Log.e("KVX", "result  process Source: " + expiryString)
                viewModel.postalCode.value = expiryString
                return expiryString
            }
            else -> {
                val result = task.result
                val expiryString = result?.data.toString()
                Log.e("KVX", "result create Subscription: " + expiryString)
                viewModel.cardName.value = expiryString
                return expiryString
            }
        }

    }


}
