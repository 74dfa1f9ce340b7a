/*
 * Composable body that gives d1.q_2.a a click action built from visibleState plus
 * DialogComposables.dismissButtonContent, and keeps that same action object across calls while
 * visibleState stays unchanged.
 */
package app.payment2

import androidx.compose.runtime.MutableState

internal class BooleanStateContent(private val visibleState: MutableState<Boolean>) : (h1.h_2, Int) -> Unit {
    override fun invoke(composer: h1.h_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            // Reuse the remembered click action unless the state changed
            composer.t(1157296644)
            val stateChanged = composer.I(visibleState)
            var onClick = composer.u()
            // A new ResetStateAction is built only if the state check reports a change or the slot
            // holds the h1.h_2.a_2.a marker; otherwise the stored action is passed on.
            if (stateChanged || onClick == h1.h_2.a_2.a) {
                onClick = ResetStateAction(visibleState)
                composer.n(onClick)
            }
            composer.H()
            @Suppress("UNCHECKED_CAST")
            d1.q_2.a(onClick as () -> Unit, null, false, null, null, null, null, null, null, DialogComposables.dismissButtonContent, composer, 805306368, 510)
        }
    }
}
