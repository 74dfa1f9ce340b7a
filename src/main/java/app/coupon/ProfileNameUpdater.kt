/*
 * Continues a finished task. On success it copies the view model's user name into the signed-in
 * Firebase user's display name and returns that update task. On failure it shows a toast and
 * returns Unit. The progress flag is cleared in both branches.
 */
package app.coupon

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import app.coupon.DealsViewModel as ProfileViewModel

class ProfileNameUpdater(private val progressVisible: MutableState<Boolean>, private val viewModel: ProfileViewModel, private val context: Context) :
        Continuation<Any?, Any?> {

    override fun then(task: Task<Any?>): Any? {
        val result: Any?
        if (task.isSuccessful) {
            progressVisible.value = false
            val builder = UserProfileChangeRequest.Builder()
            builder.setDisplayName(viewModel.user.value?.name)
            val changeRequest = builder.build()
            // This is null when nobody is signed in, so the continuation's result can be null too.
            result = Firebase.auth.currentUser?.updateProfile(changeRequest)
        } else {
            progressVisible.value = false
            Toast.makeText(context, "Update Failed... Try Again", Toast.LENGTH_SHORT).show()
            result = Unit
        }
        return result
    }
}
