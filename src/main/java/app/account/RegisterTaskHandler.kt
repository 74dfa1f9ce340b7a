package app.account

import androidx.core.os.bundleOf
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

/**
 * Handles the FirebaseAuth task result the same way as [LoginTaskHandler]: on failure shows the
 * error dialog, on success notifies the [app.deal.JourneyStore], leaves the screen and logs a
 * login event with the provider id.
 */
class RegisterTaskHandler(
    private val dialogText: MutableState<String>,
    private val openDialog: MutableState<Boolean>,
    private val viewModel: LoginViewModel,
    private val navigator: NavController?,
    private val analytics: FirebaseAnalytics
) : Continuation<Any, Unit> {
    override fun then(task: Task<Any>) {
        if (!task.isSuccessful) {
            // A null exception or message still shows text: Kotlin's toString on a null value
            // gives "null".
            dialogText.value = task.exception?.message.toString()
            openDialog.value = true
        } else {
            // Runs only when the task succeeded, before the screen is left.
            viewModel.sessionService.value.listenForRedemptions()
            navigator?.let { it.popBackStack() }
            // The provider id is read from the current user's linked providers at log time, and is
            // null when no user is signed in.
            analytics.logEvent(
                FirebaseAnalytics.Event.LOGIN,
                bundleOf("method" to FirebaseAuth.getInstance().currentUser?.providerData?.lastOrNull()?.providerId)
            )
        }
    }
}
