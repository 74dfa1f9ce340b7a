/*
 * Composable that shows the current text of paymentViewModel.errorMessage as plain Text.
 */
package app.payment2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class CartTitleContent(private val paymentViewModel: PaymentViewModel) {
    @Composable
    operator fun invoke() {
            Text(paymentViewModel.errorMessage.value)
    }
}
