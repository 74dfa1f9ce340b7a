package webview

import android.webkit.WebView

import androidx.compose.runtime.MutableState

class UrlLoader(val urlState: MutableState<String?>) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        urlState.value?.let {
            webView.loadUrl(it)
        } ?: webView.loadUrl("google.com")
    }
}
