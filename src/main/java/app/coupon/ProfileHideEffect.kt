/*
 * Suspending call that hides the software keyboard and does nothing when the controller is null.
 */
package app.coupon

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController

@OptIn(ExperimentalComposeUiApi::class)
class ProfileHideEffect(private val sheetState: SoftwareKeyboardController?) {
    suspend operator fun invoke() {
        sheetState?.hide()
    }
}
