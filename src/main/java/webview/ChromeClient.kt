/*
 * A WebChromeClient that turns down the page's requests for device permissions and for file
 * choosing.
 */
package webview

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class ChromeClient : WebChromeClient() {
    override fun onPermissionRequest(request: PermissionRequest) {
        // Every permission request from the page, such as camera or microphone access, is refused.
        request.deny()
    }
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning true tells WebView that this client takes over the file request.
        return true
    }
}
