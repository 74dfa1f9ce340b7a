/*
 * Builds a WebView that fills its parent over a transparent background. It enables JavaScript and
 * DOM storage and attaches ChromeClient and PageClient.
 */
package app.navdrawer

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import webview.ChromeClient
import webview.PageClient

internal class WebViewFactory(private val context: Context) : Function1<Context, WebView> {
    override fun invoke(p1: Context): WebView {
        return WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            setBackgroundColor(Color.TRANSPARENT)
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            // Replaces the whole user agent rather than adding to the default, so every request
            // reports just "Android".
            settings.userAgentString = "Android"
            webChromeClient = ChromeClient()
            webViewClient = PageClient()
        }
    }
}
