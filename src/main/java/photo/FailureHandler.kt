/*
 * Failure listener for Play services tasks that, for indexes 0 to 2, shows the exception message
 * in a short toast through the view model's app context and clears the shared progress text to an
 * empty string.
 */
package photo

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnFailureListener

// index 0..2 show the error and reset the progress state; the location client's index of the merged
// listener is left to its library
class FailureHandler(val obj: Any?, val index: Int, val extra: Any?): OnFailureListener {
    override fun onFailure(e: Exception) {
        // The three listed indexes run identical code, and any other index ignores the failure
        // entirely, with no toast and no change to the progress text.
        when (index) {
            0 -> {
                // obj must be a PhotoViewModel and extra a MutableState, or the cast throws
                // ClassCastException.
                val viewModel = obj as PhotoViewModel
                val progressState = extra as MutableState<String>
                Toast.makeText(viewModel.appContext, e.localizedMessage, Toast.LENGTH_SHORT).show()
                progressState.run {
                    value = ""
                }            }
            1 -> {
                val viewModel = obj as PhotoViewModel
                val progressState = extra as MutableState<String>
                Toast.makeText(viewModel.appContext, e.localizedMessage, Toast.LENGTH_SHORT).show()
                progressState.run {
                    value = ""
                }
            }
            2 -> {
                val viewModel = obj as PhotoViewModel
                val progressState = extra as MutableState<String>
                Toast.makeText(viewModel.appContext, e.localizedMessage, Toast.LENGTH_SHORT).show()
                progressState.run {
                    value = ""
                }            }
            else -> {
            }
        }
    }

}
