package app.payment2

import androidx.compose.runtime.Composable
import androidx.compose.material.Button

class MessageDialogConfirmButton(private val a: SubscriptionViewModel,) {
    @Composable
    operator fun invoke() {
        // The click runs ClearFieldAction on the same view model that MessageDialogText reads.
        Button(onClick = ClearFieldAction(a), content = PaymentComposables.okButton)
    }
}
