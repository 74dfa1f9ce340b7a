/*
 * Callback that sets paymentViewModel.errorMessage to an empty string when invoked.
 */
package app.payment2

internal class ClearCardNumberAction(private val paymentViewModel: PaymentViewModel) : () -> Unit {
    override fun invoke() {
        paymentViewModel.errorMessage.value = ""
    }
}
