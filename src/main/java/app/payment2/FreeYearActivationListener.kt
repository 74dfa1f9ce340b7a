package app.payment2

import app.navigation.putAll
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * A non-empty result moves to the next screen; other outcomes stop loading and raise the error flag.
 */
class FreeYearActivationListener<TResult>(
    private val navController: NavController?,
    private val context: Context,
    private val errorState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            // A null or empty result counts as failure and falls through to the error handling
            // below.
            val data = task.result as CharSequence?
            if (!data.isNullOrEmpty()) {
                val bundle = bundleOf(
                    Pair(
                        "subtext",
                        "You’ve unlocked the BrewCard Annual App Subscription giving you access to beer deals across the country!"
                    )
                )
                // Hand the message to the next screen through the current entry's arguments
                navController?.run {
                    val current = currentBackStackEntry
                    val args = current?.savedStateHandle
                    // With no current entry or no arguments, the subtext is silently dropped.
                    run { args?.putAll(bundle) }
                }
                navController?.navigate("lets_go_screen")
                Toast.makeText(context, "Free Year Activated!", Toast.LENGTH_SHORT)
                    .show()
                loadingState.value = false
                // Returning here skips the failure handling below.
                return
            }
        }

        // Any exception, and successful empty results, end loading and show the error.
        errorState.value = true
        loadingState.value = false
    }
}
