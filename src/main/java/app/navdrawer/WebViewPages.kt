/*
 * Shows the drawer's web pages in a WebView. The policy page closes the drawer through an effect
 * keyed on the drawer state. It keeps the latest url in a remembered reference, which the view's
 * update callback reads.
 */
package app.navdrawer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import kotlin.jvm.internal.Ref
import webview.ComposeWebView

/** A policy page (policy_web_view/{url}): closes the drawer (state) and loads url in a WebView. */
@Composable
fun PolicyWebViews(navController: NavController?, url: String, state: DrawerState) {
    val context = LocalContext.current
    LaunchedEffect(state) { PolicyWebViewsEffect(state).run(this) }
    // The reference is remembered but reassigned on every recomposition, so a new url reaches the
    // update callback without recreating the view.
    val urlRef = remember { Ref.ObjectRef<String>() }.apply { element = url }
    AndroidView(factory = WebViewFactory(context), modifier = Modifier.fillMaxSize(), update = WebViewLoader(urlRef))
}

/** The page of mahonis_web_view/{url}: url in a WebView. */
object WebViewHost {
    @Composable
    fun show(navController: NavController, url: String) {
        // The url is captured in remembered state once, so later url arguments do not change it.
        ComposeWebView(0, remember { mutableStateOf<String?>(url) }) {}()
    }
}
