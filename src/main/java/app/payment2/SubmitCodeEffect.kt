/*
 * On each focus-state callback, launches UnsubscribeDelayCoroutine in the given scope with the
 * held ScrollState, so every call starts a new coroutine.
 */
package app.payment2

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitCodeEffect(
    private val scope: CoroutineScope,
    private val viewModel: ScrollState
) : Function1<FocusState, Unit> {

    override fun invoke(actionScope: FocusState) {
        scope.launch(block = UnsubscribeDelayCoroutine(viewModel))
    }
}
