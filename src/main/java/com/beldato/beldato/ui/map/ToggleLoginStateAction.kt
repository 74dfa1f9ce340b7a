/*
 * Sets cameraState to false and loginScreenState to true, the reverse of what
 * BottomsheetOptionsScamIndicator does to those flags.
 */
package com.beldato.beldato.ui.map

import androidx.compose.runtime.MutableState

class BottomsheetOptionsLoginScreen(
    val cameraState: MutableState<Boolean>,
    val loginScreenState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        cameraState.value = false
        loginScreenState.value = true
    }
}
