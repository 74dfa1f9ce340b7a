package app.payment2

import kotlinx.coroutines.CoroutineScope
import s0.x2_2
import t0.x0_2

class UnsubscribeDelayCoroutine(private val scrollState: x2_2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The 100f argument is fixed; callers cannot change it.
        x0_2.c(scrollState, 100f)
    }
}
