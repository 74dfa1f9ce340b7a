package app.payment2

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Content block that renders a text button running the toggle action on both states.
 */
internal class ZipCodeSubscriptionContent(
    private val loadingState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
            // Remembers the click action, keyed on both states
            val onClick = remember(loadingState, visibleState) { ToggleStateAction(loadingState, visibleState) }
            TextButton(onClick, content = PaymentComposables.okTextButton)
    }
}
