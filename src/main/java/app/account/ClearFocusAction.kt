package app.account

import androidx.compose.ui.focus.FocusState

object ClearFocusAction : (FocusState) -> Unit {
    /**
     * Reads isFocused and discards it, so focus changes have no effect.
     */
    override fun invoke(it: FocusState) {
        // Only reads the focus state; the result is not used
        it.isFocused
    }

}
