package app.payment2

import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardAction(
    private val keyboardController: SoftwareKeyboardController?
) : Function1<b1.r0_2, Unit> {

    override fun invoke(it: b1.r0_2) {
        // A null controller makes this a silent no-op.
        keyboardController?.hide()
    }
}
