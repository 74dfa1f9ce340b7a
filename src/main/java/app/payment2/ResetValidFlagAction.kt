package app.payment2

import h1.i1_2

/**
 * Resets the held flag to false.
 */
internal class ResetValidFlagAction(
    private val validFlag: i1_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Sets false unconditionally, so repeated calls leave the same state.
        validFlag.value = false
    }
}
