package app.account

import app.util.AppHelpers

/**
 * Waits 300, then runs the request on [scrollState] with a null argument.
 */
class RegisterDelayAction(
    private val scrollState: y0.e_2
) {
    suspend operator fun invoke() {
        // The request runs only after the 300 wait finishes.
        AppHelpers.delayCoroutine(300)
        scrollState.a(null)
    }
}
