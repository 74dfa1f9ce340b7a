package webview

import android.webkit.WebView

import h1.i1_2

class UrlLoader(val urlState: i1_2<String?>) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        urlState.value?.let {
            webView.loadUrl(it)
        } ?: webView.loadUrl("google.com")
    }
}
