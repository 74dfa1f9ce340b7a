package app.navdrawer

import d1.i1_2
import kotlinx.coroutines.CoroutineScope

/** Suspends on the state handed to the policy web views. */
internal class PolicyWebViewsEffect(private val state: i1_2) {
    /**
     * Suspends for as long as state.a() does; nothing runs after it.
     */
    suspend fun run(scope: CoroutineScope) {
        state.a()
    }
}
