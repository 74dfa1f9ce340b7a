/*
 * Reacts to a finished task. On success with a non-empty text result it stores a subtext in the
 * current back-stack entry's saved state, navigates to lets_go_screen, shows a toast and clears
 * the loading flag; on anything else it sets the error flag and clears loading.
 */
package app.payment2

import app.navigation.putAll
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import android.content.Context
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import androidx.core.os.bundleOf

class FreeYearActivationListener2<TResult>(
    private val navigator: NavController?,
    private val context: Context,
    private val errorState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        // The result is cast to CharSequence?, so TResult must be text or null, and a null or
        // empty string counts as failure.
        if (task.isSuccessful && !(task.result as CharSequence?).isNullOrEmpty()) {
            navigator?.currentBackStackEntry?.savedStateHandle?.putAll(
                bundleOf(
                    Pair("subtext", "You’ve unlocked the BrewCard Annual App Subscription giving you access to beer deals across the country!")
                )
            )
            navigator?.navigate("lets_go_screen")
            Toast.makeText(context, "Free Year Activated!", Toast.LENGTH_SHORT).show()
            loadingState.value = false
        } else {
            // Any failure, and an empty result, raise the error flag and stop loading.
            errorState.value = true
            loadingState.value = false
        }
    }
}
