/*
 * Coroutine body that animates the given scroll state forward by 100 pixels, suspending until the
 * animation ends.
 */
package app.payment2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import kotlinx.coroutines.CoroutineScope

class UnsubscribeDelayCoroutine(private val scrollState: ScrollState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.animateScrollBy(100f)
    }
}
