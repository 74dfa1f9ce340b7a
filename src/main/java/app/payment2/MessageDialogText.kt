/*
 * Dialog body that shows the subscription view model's current dialogMessage as plain text.
 */
package app.payment2

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

class MessageDialogText(private val viewModel: SubscriptionViewModel) {
    @Composable
    operator fun invoke() {
        Text(text = viewModel.dialogMessage.value)
    }
}
