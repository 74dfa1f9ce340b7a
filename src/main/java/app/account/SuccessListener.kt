/*
 * Passes a task's success result, possibly null, unchanged to a Kotlin callback.
 */
package app.account

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListener(private val kind: Int, private val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
