/*
 * Reacts to a finished deletion task. On success it only sets the deleted flag and leaves the
 * progress dialog flag as it is. On failure it hides the dialog and shows a short toast.
 */
package app.coupon

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class DeleteUserCompleteListener(private val userDeleted: MutableState<Boolean>,
                                 private val progressDialogVis: MutableState<Boolean>, private val context: Context) : OnCompleteListener<Any?> {
    override fun onComplete(it: Task<Any?>) {
        if (it.isSuccessful) {
            userDeleted.value = true
        } else {
            progressDialogVis.value = false
            Toast.makeText(context, "Unable to delete user", Toast.LENGTH_SHORT).show()
        }
    }
}
