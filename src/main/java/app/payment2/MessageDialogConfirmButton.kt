package app.payment2

import androidx.compose.runtime.Composable
import d1.q_2

class MessageDialogConfirmButton(private val a: SubscriptionViewModel,) {
    @Composable
    operator fun invoke() {
        // The click runs ClearFieldAction on the same view model that MessageDialogText reads.
        q_2.a(onClick = ClearFieldAction(a), content = PaymentComposables.okButton)
    }
}
