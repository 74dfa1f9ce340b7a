package app.account

import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnFailureListener
import g5.k_2
import java.lang.Exception

class FailureListener(
    private val kind: Int,
    private val loading: MutableState<Boolean>,
    private val callback: k_2?
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        when (kind) {
            0 -> {
                loading.value = false
                if (callback != null) k_2.m(callback)
                Log.e("JMG", "getUserFailed: " + exception.localizedMessage)
            }
            1 -> {
                loading.value = false
                Log.e("JMG", "getSubscriptionsFailed: " + exception.localizedMessage)
                if (callback != null) k_2.m(callback)
            }
            2 -> {
                loading.value = false
                if (callback != null) k_2.m(callback)
                Log.e("JMG", "getUserFailed: " + exception.localizedMessage)
            }
            else -> {
                loading.value = false
                Log.e("JMG", "getSubscriptionsFailed: " + exception.localizedMessage)
                if (callback != null) k_2.m(callback)
            }
        }
    }
}
