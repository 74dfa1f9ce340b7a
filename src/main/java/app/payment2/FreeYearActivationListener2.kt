package app.payment2

import android.content.Context
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FirebaseFunctionsException
import g5.k_2
import h1.i1_2
import ke.d_2

class FreeYearActivationListener2<TResult>(
    private val navigator: k_2?,
    private val context: Context,
    private val errorState: i1_2<Boolean>,
    private val loadingState: i1_2<Boolean>
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        // Success needs a non-empty result string; a successful task with a null or empty result
        // takes the failure branch. A result that is not a CharSequence throws on the cast.
        if (task.isSuccessful && !(task.result as CharSequence?).isNullOrEmpty()) {
            navigator?.e()?.c?.putAll(
                d_2.R(
                    Pair("subtext", "You’ve unlocked the BrewCard Annual App Subscription giving you access to beer deals across the country!")
                )
            )
            navigator?.k("lets_go_screen")
            Toast.makeText(context, "Free Year Activated!", Toast.LENGTH_SHORT).show()
            loadingState.value = false
        } else {
            val exception = task.exception
            // Only Cloud Functions errors raise the error flag; other failures just stop loading.
            if (exception is FirebaseFunctionsException) {
                exception.localizedMessage
                errorState.value = true
            }
            loadingState.value = false
        }
    }
}
