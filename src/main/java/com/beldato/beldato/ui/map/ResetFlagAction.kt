/*
 * Sets the given Boolean state to false each time it is invoked.
 */
package com.beldato.beldato.ui.map

import androidx.compose.runtime.MutableState

class ResetFlagAction(
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        visibleState.value = false
    }
}
