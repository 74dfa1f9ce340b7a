/*
 * Waits 300 milliseconds, then scrolls the requester's attached content into view; the null
 * rectangle asks for its whole bounds.
 */
package app.payment2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
suspend fun ChoosePlanDelayCoroutine(navigate: BringIntoViewRequester) {
    delay(300)
    navigate.bringIntoView(null)
}
