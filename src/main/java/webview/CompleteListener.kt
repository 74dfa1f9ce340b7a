/*
 * A Play services task callback that casts target according to kind. The caller must pair kind
 * with a matching target, or the cast throws ClassCastException when the task completes.
 */
package webview

import android.os.Handler
import android.webkit.WebView

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

import app.payment2.SubscriptionViewModel

// kind 0: hands the ID token to a WebView, 1: forwards the task to a function, otherwise: updates the view model
class CompleteListener<T>(val kind: Int, val target: Any) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (kind) {
            0 -> {
                val view = target as WebView
                // A failed token request is dropped silently, and nothing is posted to the page.
                if (!task.isSuccessful) return
                var token = (task.result as GetTokenResult).token
                // Handler() binds to the calling thread's Looper; after 5000 ms the token reaches
                // the page through window.postMessage as a FIREBASE_AUTH_TOKEN_RECEIVED message.
                Handler().postDelayed({
                    view.loadUrl("javascript:window.postMessage({type: 'FIREBASE_AUTH_TOKEN_RECEIVED', authToken: '$token',});")
                }, 5000)
            }
            1 -> {
                // The cast is unchecked, so a function of the wrong shape fails only when it is
                // invoked.
                @Suppress("UNCHECKED_CAST")
                val function = target as (Task<T>) -> Any?
                function.invoke(task)
            }
            else -> {
                val viewModel = target as SubscriptionViewModel
                if (task.isSuccessful) {
                    viewModel.isLoading.value = false
                    viewModel.getCouponMessage().value = "Success"
                } else {
                    // Failures go to handleRemoveSourceError with the task cast to Task<String>,
                    // whatever T is.
                    viewModel.handleRemoveSourceError(task as Task<String>)
                }
            }
        }
    }

}
