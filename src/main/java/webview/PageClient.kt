/*
 * A WebViewClient that shows the page once it has loaded, injects a window.android shim, and on
 * one exact URL sends the signed-in user's ID token to the page. Load errors clear history, SSL
 * errors cancel the load, and every navigation is sent out to other apps.
 */
package webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.firebase.auth.FirebaseAuth

class PageClient : WebViewClient() {
    companion object {
        const val DEFAULT_ERROR_CODE = 0
    }

    override fun onPageFinished(view: WebView, url: String) {
        view.visibility = View.VISIBLE
        // Defines window.android.messageHandler, which forwards its arguments to a global named
        // javascript_obj.
        view.loadUrl("javascript: " +
                "window.android = " +
                "{ messageHandler: function(name, message, url) { javascript_obj.messageHandler(name, message, url) } };"
        )
        // The full current URL must match exactly, so any other path or query skips the token
        // step.
        if (view.url == "https://webapp.example/?forceMapOnInitial=true") {
            FirebaseAuth.getInstance().currentUser?.run{
                // Passing false reuses a cached token unless it has expired.
                getIdToken(false)?.addOnCompleteListener(CompleteListener(0, view))
            }
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // -1 matches WebViewClient.ERROR_UNKNOWN and is ignored; every other code clears the back
        // history.
        if (error.errorCode == -1)
            return

        view.clearHistory()
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        // cancel() aborts the load rather than proceeding past the certificate error.
        handler.cancel()
        view.clearHistory()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        try {
            if (request.url.toString().startsWith("tel:", false)) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(request.url.toString()))
                view.context.startActivity(intent)
            } else {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
            }
        } catch (e: ActivityNotFoundException) {
            // No app on the device opens this link (a tablet without a dialer, say): the page stays as it is.
        }
        // Returning true stops WebView from loading any URL itself, so links never load in the
        // view, even when no app handles them.
        return true
    }
}
