package app.payment2

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState

/**
 * Runs on every global layout pass and rewrites the state each time.
 */
class KeyboardVisibilityListener(private val view: View, private val keyboardState: MutableState<DrawerState>) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val screenHeight = view.rootView.height

        // If more than 15% of the screen is covered by the keyboard, assume it's visible
        val keypadHeight = screenHeight - rect.bottom
        // With a 2000 px root and the visible frame ending at 1300, 700 exceeds 300, so the state
        // becomes Opened.
        keyboardState.value = if (keypadHeight > screenHeight * 0.15) DrawerState.Opened else DrawerState.Closed

    }
}
