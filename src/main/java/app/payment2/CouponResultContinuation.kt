/*
 * Turns a callable function's result into a string, stores it in the view model's couponCode and
 * returns it as the task's new value; mode only changes the log text.
 */
package app.payment2

import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

class CouponResultContinuation(private val couponRepository: ChoosePlanViewModel, private val mode: Int): Continuation<HttpsCallableResult, String> {
    override fun then(httpsCallableResultTask: Task<HttpsCallableResult>): String {
        if (mode == 0) {
            // task.result throws if the task failed, and a missing result or data becomes the
            // string "null" through toString on a nullable value.
            val result = httpsCallableResultTask.result?.data.toString()
            Log.e("JMG", "result  validate and Save Coupon: $result")
            couponRepository.couponCode.value = result
            return result
        } else {
            val result = httpsCallableResultTask.result?.data.toString()
            Log.e("JMG", "result  validate Coupon Only: $result")
            couponRepository.couponCode.value = result
            return result
        }
    }
}
