/*
 * Resolves a coupon code into the selected plan. For kind 0 it reads a Firestore query result.
 * With no matches it repeats the lookup by key across every coupons collection and feeds a
 * successful, non-empty answer back into this same handler. With matches it flags an expired
 * coupon and stores a Coupon built from the document in the view model's selectedPlan. Other kinds
 * only log.
 */
package app.payment2

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import app.model.Coupon

class CouponQueryListener(private val target:Any?,private val kind:Int,private val argument:Any?): OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        when(kind){
            0->{
                val instance = target as ChoosePlanViewModel
                // A failed task is logged with its exception and leaves the view model untouched.
                if (!task.isSuccessful) {
                    Log.e(instance.TAG, "coupon query failed", task.exception)
                    return
                }
                Log.e(instance.TAG, "result = ${(task.result as QuerySnapshot).documents.size}")
                if ((task.result as QuerySnapshot).documents.isEmpty()) {
                    // The fallback's result is only passed back when non-empty, so it takes the
                    // else branch and cannot loop; a failed or empty fallback changes nothing.
                    FirebaseFirestore.getInstance().collectionGroup("coupons").whereEqualTo(
                        "key", argument as String
                    )
                        .get().addOnCompleteListener { group ->
                            // The group's match, if any, is read the same way as a direct match.
                            if (group.isSuccessful && !group.result.isEmpty) onComplete(group as Task<Any>)
                        }
                } else {
                    // When several documents share the key, only the first one is read.
                    val document = (task.result as QuerySnapshot).documents[0]
                    val date = System.currentTimeMillis() / 1000

                    // Times are compared in whole seconds: with expire_date 100 and a clock of 200
                    // seconds, 200 > 100 sets isCouponApplied to true. A missing expire_date skips
                    // this check.
                    if (document.data?.get("expire_date") != null && date > document.data?.get("expire_date")
                            .toString().toInt()
                    ) {
                        instance.isCouponApplied.value = true
                    }
                    // Missing string fields become the text "null", a missing expire_date becomes
                    // 0, and a missing daysToAddToSubscription stays null.
                    instance.selectedPlan.value = Coupon(
                        id = document.data?.get("id").toString(),
                        description = document.data?.get("description").toString(),
                        key = document.data?.get("key").toString(),
                        expire_date = if (document.data?.get("expire_date") != null) document.data?.get(
                            "expire_date"
                        ).toString().toInt() else 0,
                        plan_id = document.data?.get("plan_id")
                            .toString(),
                        // Firestore returns integer fields as Long
                        daysToAddToSubscription = if (document.data?.get("daysToAddToSubscription") != null) (document.data?.get(
                            "daysToAddToSubscription"
                        ) as Number).toInt() else null
                    )
                }
            }
            else->{
                // The merged Stripe Google Pay activity's handler: no app code builds this kind.
                Log.e("CouponQueryListener", "kind $kind: $target $argument ${task.isSuccessful}")
            }
        }

    }

}
