package app.payment2

import h1.i1_2

/**
 * Focus observer that raises the flag and launches a coroutine with the requester once focused.
 */
internal class ZipCodeResultObserver(
    private val loadingState: i1_2<Boolean>,
    private val scope: sg.b0_2,
    private val processor: y0.e_2,
) : (v1.b0_2) -> Unit {
    override fun invoke(it: v1.b0_2) {
        // Reacts only when it.b() is true, and the flag is raised before the coroutine is
        // launched.
        if (it.b()) {
            loadingState.value = true
            val coroutine = SubscriptionDelayCoroutine(processor, null)
            androidx.compose.ui.platform.d1_2.i0(scope, null, 0, coroutine, 3)
        }
    }
}
