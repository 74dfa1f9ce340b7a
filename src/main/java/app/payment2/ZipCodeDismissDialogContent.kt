package app.payment2

import h1.i1_2

/**
 * Slot builder that renders the dismiss text button.
 */
internal class ZipCodeDismissDialogContent(
    private val dialogVisible: i1_2<Boolean>,
) : (h1.h_2, Int) -> Unit {
    override fun invoke(composer: h1.h_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            // Remembers the click action, keyed on the dialog flag
            composer.t(1157296644)
            val stateChanged = composer.I(dialogVisible)
            var onClick = composer.u()
            // A new DialogDismissAction is built only when dialogVisible changed or nothing is
            // stored yet; otherwise the stored one is reused.
            if (stateChanged || onClick === h1.h_2.a_2.a) {
                onClick = DialogDismissAction(dialogVisible)
                composer.n(onClick)
            }
            composer.H()
            // The only value stored under this key is a DialogDismissAction, so the cast holds.
            d1.q_2.b(
                onClick as DialogDismissAction,
                null,
                false,
                null,
                null,
                PaymentComposables.cancelTextButton,
                composer,
                805306368,
                510,
            )
        }
    }
}
