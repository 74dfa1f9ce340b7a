package app.payment2

import androidx.compose.material.Button
import androidx.compose.runtime.Composable

/**
 * Holds one PaymentViewModel and hands a fresh ClearInputAction for it to Button on every call
 * that is not skipped.
 */
internal class CartTopBarContent(private val checkoutViewModel: PaymentViewModel) {
    @Composable
    operator fun invoke() {
            Button(ClearInputAction(checkoutViewModel), content = ZipCodeSetupComposables.okButtonContent)
    }
}
