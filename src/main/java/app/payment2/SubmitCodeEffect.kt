package app.payment2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import s0.x2_2
import v1.b0_2

class SubmitCodeEffect(
    private val scope: CoroutineScope,
    private val viewModel: x2_2
) : Function1<b0_2, Unit> {

    /**
     * The action scope is ignored; each call launches UnsubscribeDelayCoroutine on the given
     * scope.
     */
    override fun invoke(actionScope: b0_2) {
        scope.launch(block = UnsubscribeDelayCoroutine(viewModel))
    }
}
