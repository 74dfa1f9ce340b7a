package app.payment2

internal class CartTitleContent(private val paymentViewModel: PaymentViewModel) : (h1.h_2, Int) -> Unit {
    override fun invoke(composer: h1.h_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            // Shows the view model's current error message, read again on every call that is not
            // skipped.
            d1.s5_2.b(paymentViewModel.errorMessage.value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }
}
