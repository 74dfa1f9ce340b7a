/*
 * Task continuation that feeds Firebase results into a SubscriptionViewModel, choosing its branch
 * by the type fixed at construction. One branch turns a callable function's result into a string,
 * stores it in couponCode and returns it. The other walks a Firestore query of payment-method
 * documents, builds a brand and last-four label for each, and appends a CardObjects entry to the
 * payments list of getCouponResult(). Both branches call getResult, so a failed task makes then
 * throw and the continued task fail.
 */
package app.payment2

import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.HttpsCallableResult
import app.model.CardObjects

// Type 0 handles the coupon validate-and-save result, any other type loads the saved payment methods
class PaymentMethodsContinuation<T>(private val viewModel: SubscriptionViewModel, private val type: Int) :
    Continuation<T, Any> {
    override fun then(task: Task<T>): Any {
        return when (type) {
            0 -> {
                // A null result or null data becomes the text "null", which is stored and returned
                // as is.
                val res = (task.getResult() as HttpsCallableResult?)?.getData().toString()
                Log.e("DEV", "result  validate and Save Coupon: $res")
                viewModel.couponCode.value = res
                res
            }
            else -> {
                // Labels start from the top-level last4 and brand fields; a missing field turns
                // into the text "null".
                for (i in (task.getResult() as QuerySnapshot).getDocuments()) {
                    var last4 = i.getData()?.get("last4").toString()
                    var cardType = i.getData()?.get("brand").toString()
                    if (  i.getData()?.get("wallet") != null) {
                        val wallet = i.getData()?.get("wallet") as HashMap<*, *>
                        if (wallet.isEmpty()) {

                        } else {

                            // Non-empty wallet values override the card fields: the wallet type
                            // replaces the brand and dynamicLast4 replaces last4.
                            if (wallet["walletType\$payments_core_release"]?.toString().isNullOrEmpty()) {

                            } else {
                                cardType =
                                    wallet["walletType\$payments_core_release"].toString()
                            }
                            if (wallet["dynamicLast4"]?.toString().isNullOrEmpty()) {

                            } else {
                                last4 = wallet["dynamicLast4"].toString()
                            }
                        }
                    }
                    // Any non-empty tokenization_method wins over the wallet value; for example,
                    // dynamicLast4 "4242" plus a tokenization method leaves last4 as "Apple Pay".
                    if (i.getData()?.get("tokenization_method") != null) {
                        var tokenizationMethod = i.getData()
                            ?.get("tokenization_method") as String? ?: ""
                        if (tokenizationMethod.isEmpty()) {

                        } else {
                            last4 = "Apple Pay"
                        }
                    }

                    // Entries are appended to the list already held, and nothing here clears it
                    // first.
                    viewModel.getCouponResult().value.payments.add(CardObjects(cardType, last4))

                }
                Unit
            }
        }
    }
}
