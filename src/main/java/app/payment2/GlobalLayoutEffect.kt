/*
 * Acts as a disposable-effect body: each call registers a fresh KeyboardVisibilityListener for the
 * drawer state on the view's global-layout observer. It returns a GlobalLayoutDetacher built from
 * that same view and listener.
 */
package app.payment2

import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class GlobalLayoutEffect(private val view: View,
                         private val state: MutableState<DrawerState>) : (DisposableEffectScope) -> GlobalLayoutDetacher {

    override fun invoke(scope: DisposableEffectScope): GlobalLayoutDetacher {
        val oslistener = KeyboardVisibilityListener(view, state)
        view.viewTreeObserver.addOnGlobalLayoutListener(oslistener)
        return GlobalLayoutDetacher(view, oslistener)
    }

}
