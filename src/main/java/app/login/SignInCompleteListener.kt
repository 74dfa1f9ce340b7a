/*
 * Handles the outcome of a Firebase credential sign-in. Success logs a LOGIN analytics event and
 * then calls loadDataAfterSocialSignIn. Failure puts the exception message into the shared dialog
 * text and opens the error dialog, and it also writes the message to the log when mode is not 0.
 */
package app.login

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import kotlin.jvm.internal.Ref

class SignInCompleteListener(
    private val dialogText: Ref.ObjectRef<MutableState<String>>,
    private val openDialog: Ref.ObjectRef<MutableState<Boolean>>,
    private val analytics: FirebaseAnalytics,
    private val loadDataAfterSocialSignIn: () -> Unit,
    private val mode: Int
) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            // The method parameter is the providerId of the current user's last provider entry, or
            // null when there is no user or no entries.
            analytics.logEvent(
                FirebaseAnalytics.Event.LOGIN,
                bundleOf(FirebaseAnalytics.Param.METHOD to FirebaseAuth.getInstance().currentUser?.providerData?.lastOrNull()?.providerId)
            )
            loadDataAfterSocialSignIn()
        } else {
            // Mode 0 shows the error without writing it to the log
            if (mode != 0) {
                Log.e("LoginFlow", "task.exception?.message.toString(): ${task.exception?.message}")
            }
            // When there is no exception, toString on the null message yields the text "null",
            // which is what the dialog shows.
            dialogText.element.value = task.exception?.message.toString()
            openDialog.element.value = true
        }
    }
}
