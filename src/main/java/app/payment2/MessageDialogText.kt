package app.payment2

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

class MessageDialogText(private val a: SubscriptionViewModel) {
    @Composable
    operator fun invoke() {
        // Reads dialogMessage.value, so clearing it in DismissMessageDialog changes this text.
        Text(text = a.dialogMessage.value)
    }
}
