package app.payment2

import g5.k_2

/**
 * Does nothing when session is null; otherwise passes it to k_2.m.
 */
internal class CartResetAction(private val session: k_2?) : Function0<Unit> {
    override fun invoke() {
        if (session != null) {
            k_2.m(session)
        }
    }
}
