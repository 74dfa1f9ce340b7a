package app.payment2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Focus observer that raises the flag and launches a coroutine with the requester once focused.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class ZipCodeResultObserver(
    private val loadingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val processor: BringIntoViewRequester,
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        // Reacts only when it.isFocused is true, and the flag is raised before the coroutine is
        // launched.
        if (it.isFocused) {
            loadingState.value = true
            val coroutine = SubscriptionDelayCoroutine(processor)
            scope.launch(block = coroutine)
        }
    }
}
