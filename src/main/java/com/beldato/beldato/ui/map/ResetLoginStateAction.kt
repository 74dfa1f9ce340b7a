package com.beldato.beldato.ui.map

class BottomsheetOptionsScamIndicator(
    val loginScreenState: h1.i1_2<Boolean>,
    val cameraState: h1.i1_2<Boolean>
) : () -> Unit {

    /**
     * This is the reverse of BottomsheetOptionsLoginScreen: login state is cleared before camera
     * state is set.
     */
    override fun invoke() {
        loginScreenState.value = false
        cameraState.value = true
    }
}
