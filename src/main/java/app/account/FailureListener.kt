/*
 * Handles a failed task by clearing the shared loading flag, logging the exception under the "JMG"
 * tag and popping the back stack when a NavController was given. The kind picks only the log
 * message: 0 and 2 log a user failure, while 1 and any other value log a subscriptions failure.
 */
package app.account

import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnFailureListener
import androidx.navigation.NavController
import java.lang.Exception

class FailureListener(
    private val kind: Int,
    private val loading: MutableState<Boolean>,
    private val callback: NavController?
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // Every branch does the same three steps and differs only in message and order, so a null
        // callback just skips navigation.
        when (kind) {
            0 -> {
                loading.value = false
                if (callback != null) callback.popBackStack()
                Log.e("JMG", "getUserFailed: " + exception.localizedMessage)
            }
            1 -> {
                loading.value = false
                Log.e("JMG", "getSubscriptionsFailed: " + exception.localizedMessage)
                if (callback != null) callback.popBackStack()
            }
            2 -> {
                loading.value = false
                if (callback != null) callback.popBackStack()
                Log.e("JMG", "getUserFailed: " + exception.localizedMessage)
            }
            else -> {
                loading.value = false
                Log.e("JMG", "getSubscriptionsFailed: " + exception.localizedMessage)
                if (callback != null) callback.popBackStack()
            }
        }
    }
}
