package app.payment2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 300 ms, then calls [BringIntoViewRequester.bringIntoView] with no rect.
 */
@OptIn(ExperimentalFoundationApi::class)
class SubscriptionDelayCoroutine(
    private val processor: BringIntoViewRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        // Passes null, so the requester's full bounds are brought into view.
        processor.bringIntoView(null)
    }
}
