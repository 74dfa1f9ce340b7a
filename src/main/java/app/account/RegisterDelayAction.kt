package app.account

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

/**
 * Waits 300, then runs the request on [scrollState] with a null argument.
 */
@OptIn(ExperimentalFoundationApi::class)
class RegisterDelayAction(
    private val scrollState: BringIntoViewRequester
) {
    suspend operator fun invoke() {
        // The request runs only after the 300 wait finishes.
        delay(300)
        scrollState.bringIntoView(null)
    }
}
