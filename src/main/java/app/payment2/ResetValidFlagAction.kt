package app.payment2

import androidx.compose.runtime.MutableState

/**
 * Resets the held flag to false.
 */
internal class ResetValidFlagAction(
    private val validFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Sets false unconditionally, so repeated calls leave the same state.
        validFlag.value = false
    }
}
