/*
 * An object exposed to page JavaScript; its messageHandler receives a name, message and url from
 * the page.
 */
package webview

import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.navigation.NavController

// JavaScript Interface to receive messages from WebView
class WebViewBridge(
    val webView: WebView,

    val callback: NavController
    ) {
    @JavascriptInterface
    fun messageHandler(name: String, message: String, url: String) {
        // JavascriptInterface methods run on a WebView background thread, so view work must be
        // posted to the view's thread.
        webView.post(
            Runnable {

            }
        )
    }

}
