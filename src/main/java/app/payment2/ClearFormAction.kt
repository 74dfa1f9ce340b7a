/*
 * Callback that empties paymentViewModel.errorMessage and then the zip state, in that order, each
 * time it is invoked.
 */
package app.payment2

import androidx.compose.runtime.MutableState

internal class ClearFormAction(private val paymentViewModel: PaymentViewModel, private val zip: MutableState<String>) :
    () -> Unit {
    override fun invoke() {
        paymentViewModel.errorMessage.value = ""
        zip.value = ""
    }
}
