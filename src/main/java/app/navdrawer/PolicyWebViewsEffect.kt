package app.navdrawer

import androidx.compose.material.DrawerState
import kotlinx.coroutines.CoroutineScope

/** Suspends on the state handed to the policy web views. */
internal class PolicyWebViewsEffect(private val state: DrawerState) {
    /**
     * Suspends for as long as state.close() does; nothing runs after it.
     */
    suspend fun run(scope: CoroutineScope) {
        state.close()
    }
}
