/*
 * Loads whatever URL the shared reference holds at call time, so later assignments to it are
 * picked up.
 */
package app.navdrawer

import android.webkit.WebView
import kotlin.jvm.internal.Ref

internal class WebViewLoader(private val url: Ref.ObjectRef<String>) : Function1<WebView, Unit> {
    override fun invoke(webView: WebView) {
        webView.loadUrl(url.element)
    }
}
