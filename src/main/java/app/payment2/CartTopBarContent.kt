package app.payment2

/**
 * Holds one PaymentViewModel and hands a fresh ClearInputAction for it to d1.q_2.a on every call
 * that is not skipped.
 */
internal class CartTopBarContent(private val checkoutViewModel: PaymentViewModel) : (h1.h_2, Int) -> Unit {
    override fun invoke(composer: h1.h_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            d1.q_2.a(ClearInputAction(checkoutViewModel), null, false, null, null, null, null, null, null, ZipCodeSetupComposables.okButtonContent, composer, 805306368, 510)
        }
    }
}
