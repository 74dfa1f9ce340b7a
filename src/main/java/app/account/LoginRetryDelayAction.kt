/*
 * Behaves like LoginDelayAction: each invocation suspends while scrolling the held state by 100
 * pixels.
 */
package app.account

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

/**
 * Scrolls [scrollState] by 100.
 */
class LoginRetryDelayAction(
    private val scrollState: ScrollState
) {
    suspend operator fun invoke() {
        scrollState.scrollBy(100f)
    }
}
