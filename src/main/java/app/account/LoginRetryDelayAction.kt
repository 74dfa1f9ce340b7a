package app.account

import s0.x2_2
import t0.x0_2

/**
 * Scrolls [scrollState] by 100.
 */
class LoginRetryDelayAction(
    private val scrollState: x2_2
) {
    /**
     * Suspending, so it can only run inside a coroutine or another suspend function.
     */
    suspend operator fun invoke() {
        x0_2.c(scrollState, 100f)
    }
}
