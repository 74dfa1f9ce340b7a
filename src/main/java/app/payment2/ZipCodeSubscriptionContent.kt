package app.payment2

import h1.i1_2

/**
 * Content block that renders a text button running the toggle action on both states.
 */
internal class ZipCodeSubscriptionContent(
    private val loadingState: i1_2<Boolean>,
    private val visibleState: i1_2<Boolean>,
) : (h1.h_2, Int) -> Unit {
    override fun invoke(composer: h1.h_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            // Remembers the click action, keyed on both states
            composer.t(511388516)
            // Uses or, not ||, so the composer checks both states every time.
            val statesChanged = composer.I(loadingState) or composer.I(visibleState)
            var onClick = composer.u()
            if (statesChanged || onClick === h1.h_2.a_2.a) {
                onClick = ToggleStateAction(loadingState, visibleState)
                composer.n(onClick)
            }
            composer.H()
            // The only value stored under this key is a ToggleStateAction, so the cast holds.
            d1.q_2.b(
                onClick as ToggleStateAction,
                null,
                false,
                null,
                null,
                PaymentComposables.okTextButton,
                composer,
                805306368,
                510,
            )
        }
    }
}
