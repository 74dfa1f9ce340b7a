package app.payment2

import androidx.compose.runtime.Composable
import d1.s5_2

class MessageDialogText(private val a: SubscriptionViewModel) {
    @Composable
    operator fun invoke() {
        // Reads dialogMessage.value, so clearing it in DismissMessageDialog changes this text.
        s5_2.b(text = a.dialogMessage.value)
    }
}
