package app.payment2

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Slot builder that renders the dismiss text button.
 */
internal class ZipCodeDismissDialogContent(
    private val dialogVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
            // Remembers the click action, keyed on the dialog flag
            // A new DialogDismissAction is built only when dialogVisible changed or nothing is
            // stored yet; otherwise the stored one is reused.
            val onClick = remember(dialogVisible) { DialogDismissAction(dialogVisible) }
            TextButton(onClick, content = PaymentComposables.cancelTextButton)
    }
}
