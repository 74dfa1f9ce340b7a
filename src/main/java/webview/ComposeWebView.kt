package webview

import androidx.activity.n_2
import androidx.compose.ui.platform.y_2

import h1.h_2
import h1.i1_2

class ComposeWebView(val flags: Int, val url: i1_2<String?>, val onClick: () -> Unit) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        y_2.e(n_2.C1(flags or 1), composer, url, onClick)
    }
}
