/*
 * Clears loginScreenState, then sets cameraState to true. BottomsheetOptionsLoginScreen sets this
 * pair of flags the other way.
 */
package com.beldato.beldato.ui.map

import androidx.compose.runtime.MutableState

class BottomsheetOptionsScamIndicator(
    val loginScreenState: MutableState<Boolean>,
    val cameraState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        loginScreenState.value = false
        cameraState.value = true
    }
}
