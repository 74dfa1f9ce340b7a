/*
 * A composable wrapper that shows a single WebView, sized by WebViewFactory and kept in step with
 * the url state by UrlLoader.
 */
package webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

class ComposeWebView(val flags: Int, val url: MutableState<String?>, val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // remember keeps the same WebView across recompositions instead of creating a new one each
        // time.
        AndroidView(factory = WebViewFactory(remember { WebView(context) }), update = UrlLoader(url))
    }
}
