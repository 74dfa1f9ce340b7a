package app.navdrawer

import androidx.compose.runtime.MutableState

/** Dismisses drawer after selecting policy screens. */
internal class NavDrawerDismissEffect(private val drawerOpen: MutableState<Boolean>) {
    /**
     * Only clears drawerOpen and never suspends, so it finishes immediately.
     */
    suspend fun run() {
        drawerOpen.value = false
    }
}
