/*
 * Each time it is invoked, it sets the held loginDialogState to false, whatever its current value.
 */
package com.beldato.beldato.ui.map

import androidx.compose.runtime.MutableState

class AnimatedMapPanelSubSource(val loginDialogState: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        loginDialogState.value = false
    }
}
