/*
 * Logs a failed task's exception at error level under the HistoryVM tag, using its localized
 * message or, when that is null, its string form.
 */
package app.coupon

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

class ErrorLogger(private val kind: Int) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        when(kind) {
            0 -> Log.e("HistoryVM", exception.localizedMessage ?: exception.toString())
            else -> Log.e("HistoryVM", exception.localizedMessage ?: exception.toString())
        }
    }
}
