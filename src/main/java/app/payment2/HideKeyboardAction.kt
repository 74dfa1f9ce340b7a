/*
 * Keyboard action that hides the software keyboard, or does nothing when no controller was
 * supplied.
 */
package app.payment2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardAction(
    private val keyboardController: SoftwareKeyboardController?
) : Function1<KeyboardActionScope, Unit> {

    override fun invoke(it: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
