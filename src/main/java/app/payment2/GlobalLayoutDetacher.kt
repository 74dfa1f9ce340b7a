package app.payment2

import android.view.View
import android.view.ViewTreeObserver
import h1.ViewDetachCallback

class GlobalLayoutDetacher(
    private val view: View,
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener
) :
    ViewDetachCallback {
    /**
     * Unregisters the layout listener so the view tree stops calling it.
     */
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
