package webview

import android.webkit.JavascriptInterface
import android.webkit.WebView

import g5.k_2

// JavaScript Interface to receive messages from WebView
class WebViewBridge(
    val webView: WebView,

    val callback: k_2
    ) {
    @JavascriptInterface
    fun messageHandler(name: String, message: String, url: String) {
        webView.post(
            Runnable {

            }
        )
    }

}
