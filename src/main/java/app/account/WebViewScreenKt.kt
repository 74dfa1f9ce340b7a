/*
 * Shows a full-screen WebView for a URL that the previous back stack entry stored in its saved
 * state under "url". One WebView is remembered for the composable's lifetime. The AndroidView
 * factory sets its layout, settings, clients and a JavaScript bridge, and the update block loads
 * the URL. The WebView is destroyed when the composable leaves composition.
 */
package app.account

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.material.DrawerState
import androidx.navigation.NavController
import webview.ChromeClient
import webview.PageClient
import webview.WebViewBridge

@Composable
fun WebViewScreen(navController: NavController?, stateHolder: DrawerState) {
    val context = LocalContext.current
    // This is null when there is no controller, no previous entry or no "url" value.
    val url = navController?.previousBackStackEntry?.savedStateHandle?.get<String>("url")
    // For a null url this is the text "null", but the update block below never loads it.
    val s = url.toString()
    // remember keeps one instance across recompositions, so the factory configures the same view
    // that is later destroyed.
    val webView = remember { WebView(context) }
    // Keyed on the remembered view, this destroys it once on disposal; the view must not be used
    // after that.
    DisposableEffect(webView) {
        onDispose { webView.destroy() }
    }

    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart) {

        // The factory runs once to attach the view; update runs after it and again on
        // recomposition, reloading the same URL each time.
        AndroidView(
            factory = {
                webView.apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )

                    setLayerType(2, null)
                    setBackgroundColor(0)
                    
                    settings.apply {
                        allowFileAccess = true;
                        allowContentAccess = true;
                        cacheMode = 2;
                        databaseEnabled = true;
                        domStorageEnabled = true;
                        javaScriptEnabled = true;
                        loadsImagesAutomatically = true;
                        mediaPlaybackRequiresUserGesture = false;
                        mixedContentMode = 1;
                        setSupportZoom(false);
                        userAgentString = "Android"
                    }
                }

                webView.apply {
                    webChromeClient = ChromeClient()
                    webViewClient = PageClient()
                    // The bridge gets this WebView and the controller and is exposed to page
                    // scripts as "javascript_obj"; the !! throws when the controller is null.
                    addJavascriptInterface( WebViewBridge(this, navController!!), "javascript_obj" )
                }

            },
            modifier = Modifier.fillMaxSize(),
            update = { webview ->
                if (url != null) webview.loadUrl(s)
            }
        )
    }
}
