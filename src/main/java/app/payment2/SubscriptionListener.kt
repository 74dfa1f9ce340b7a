/*
 * Handles task completions for a SubscriptionViewModel, with the behaviour chosen by kind. Kind 0
 * reads a query result, builds a Coupon from its first document and publishes it as
 * subscriptionInfo, setting isLoading when the stored expire_date has passed. Any other kind
 * clears isProcessing on success, or passes the failed task to the owner's remove-source error
 * handler.
 */
package app.payment2

import app.model.Coupon
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot

class SubscriptionListener constructor(val owner: SubscriptionViewModel, val kind: Int) :
    OnCompleteListener<Any?> {

    override fun onComplete(it: Task<Any?>) {
        when (kind) {
            0 -> {
                // A failed query is ignored; on success the result is cast and only the first
                // document is used.
                if (!it.isSuccessful) return
                val snapshots = it.result as QuerySnapshot
                val documents = snapshots!!.documents
                // An empty result leaves subscriptionInfo unchanged.
                if (documents.size > 0) {
                    val document = documents[0]
                    // Current time in seconds, compared with the stored expire_date
                    val expireDate = System.currentTimeMillis() / 1000

                    // Stays 0 when the document has no expire_date field.
                    var newExpireDate  = 0
                    val expire_date = document.data?.get("expire_date")
                    if (expire_date != null) {
                        newExpireDate = document.data?.get("expire_date").toString().toInt()
                    }
                    // Compares seconds with seconds: with expire_date 1000 and now 2000, isLoading
                    // becomes true; with no expire_date it is left alone.
                    if (document.data?.get("expire_date") != null && expireDate > document.data?.get("expire_date").toString().toInt()) {
                        owner.isLoading.value = true
                    }
                    // A missing field becomes the string "null", since toString on a null value
                    // gives that text.
                    val t = Coupon(
                        document.data?.get("id").toString(),
                        document.data?.get("description").toString(),
                        document.data?.get("key").toString(),
                        newExpireDate,
                        document.data?.get("plan_id").toString()
                    )

                    owner.subscriptionInfo.value = t

                }
            }
            else -> {

                if (it.isSuccessful) {

                    owner.isProcessing.value = false
                }
                else {
                    owner.handleRemoveSourceError(it as Task<String>)
                }
            }
        }
    }

}
