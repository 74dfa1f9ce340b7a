/*
 * Dialog confirm button that runs ClearFieldAction on the view model and shows
 * PaymentComposables.okButton.
 */
package app.payment2

import androidx.compose.runtime.Composable
import androidx.compose.material.Button

class MessageDialogConfirmButton(private val viewModel: SubscriptionViewModel,) {
    @Composable
    operator fun invoke() {
        Button(onClick = ClearFieldAction(viewModel), content = PaymentComposables.okButton)
    }
}
