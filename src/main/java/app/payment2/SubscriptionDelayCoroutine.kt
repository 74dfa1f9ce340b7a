package app.payment2

import app.util.b_2
import kotlinx.coroutines.CoroutineScope
import y0.e_2

/**
 * Waits 300 ms, then calls [e_2.a] with no argument.
 */
class SubscriptionDelayCoroutine(
    private val processor: e_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        b_2.C(300L)
        // Passes null, so e_2.a must accept a null argument.
        processor.a(null)
    }
}
