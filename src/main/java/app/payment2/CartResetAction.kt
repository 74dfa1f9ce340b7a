package app.payment2

import androidx.navigation.NavController

/**
 * Does nothing when session is null; otherwise calls popBackStack() on it.
 */
internal class CartResetAction(private val session: NavController?) : Function0<Unit> {
    override fun invoke() {
        if (session != null) {
            session.popBackStack()
        }
    }
}
