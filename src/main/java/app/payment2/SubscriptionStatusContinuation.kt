/*
 * Task continuation that fills a SubscriptionViewModel from Firebase, with its branch fixed by the
 * constructor's type. The subscription branch marks the user as subscribed when the query
 * succeeded with documents. It then copies the period end, plan nickname and coupon details from
 * each document. The other branch stores a callable's result string in couponCode and returns it.
 */
package app.payment2

import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.HttpsCallableResult

// Type 0 reads the subscription documents, any other type handles the coupon-only validation result
class SubscriptionStatusContinuation<T>(private val viewModel: SubscriptionViewModel, private val type: Int) :
    Continuation<T, Any> {
    override fun then(task: Task<T>): Any {
        return when (type) {
            0 -> {
                // Only a successful, non-empty query sets isSubscribed, and this branch never
                // resets it, so an empty result leaves the earlier value.
                if (task.isSuccessful() && !(task.getResult() as QuerySnapshot).isEmpty()) {
                    viewModel.isSubscribed.value = true
                    // Each document overwrites the same fields, so with several documents the last
                    // one's values remain.
                    for (document in (task.getResult() as QuerySnapshot).getDocuments()) {
                        viewModel.currentPeriodEnd.value =
                            document.getData()?.get("current_period_end").toString().toInt()
                        Log.e("SubStatusVM", viewModel.currentPeriodEnd.value.toString())
                        // plan must be a present map, or the cast throws. A null discount is skipped.
                        val plan = document.getData()?.get("plan") as HashMap<*, *>
                        viewModel.planNickname.value = plan["nickname"].toString()
                        val discount = document.getData()?.get("discount") as HashMap<*, *>?
                        if (!discount.isNullOrEmpty()) {
                            // A non-empty discount must hold a coupon map, or this cast throws.
                            val coupon = discount["coupon"] as HashMap<*, *>
                            if (coupon.isNotEmpty()) {
                                val couponName = (coupon["name"] ?: "") as String
                                if (couponName.isNotEmpty()) {
                                    viewModel.couponName.value = couponName
                                    // Only this exact coupon name sets isAnnualPlan; any other
                                    // name leaves it unchanged.
                                    if (couponName == "BeldaTo Annual App Subscription") {
                                        viewModel.isAnnualPlan.value = true
                                    }
                                }
                            }
                        }
                        Log.e("SubStatusVM", viewModel.planNickname.value)
                    }
                    Log.e("SubscriptionStatusVM", (task.getResult() as QuerySnapshot).getDocuments().toString())
                } else {
                    // This is also reached for an empty successful query, where getException is
                    // null and the text "null" is logged.
                    Log.e("SubscriptionStatusVM", task.getException().toString())
                }
            }
            else -> {
                val res = (task.getResult() as HttpsCallableResult?)?.getData().toString()
                Log.e("DEV", "result  validate Coupon Only: $res")
                viewModel.couponCode.value = res.toString()
                res
            }
        }
    }
}
