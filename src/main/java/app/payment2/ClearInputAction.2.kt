/*
 * Clears the payment view model's error message each time this callback is invoked.
 */
package app.payment2

class ClearInputAction(private val viewModel: PaymentViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.errorMessage.value = ""
    }
}
