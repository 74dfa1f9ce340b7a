/*
 * Ignores its Boolean argument and clears the view model's loading flag.
 */
package app.payment2

class DismissOnChange(
    private val viewModel: PaymentViewModel?
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        viewModel?.isLoading?.value = false
    }
}
