/*
 * Lets a Compose DisposableEffect remove a global-layout listener on disposal, unregistering it
 * from the view's current ViewTreeObserver.
 */
package app.payment2

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class GlobalLayoutDetacher(
    private val view: View,
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener
) :
    DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
