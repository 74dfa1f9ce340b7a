/*
 * An AndroidView factory that ignores the passed context and returns the WebView it was given,
 * sized to fill its parent.
 */
package webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewFactory(val webView: WebView) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A plain WebViewClient replaces any client set earlier.
        webView.webViewClient = WebViewClient()
        return webView
    }
}
