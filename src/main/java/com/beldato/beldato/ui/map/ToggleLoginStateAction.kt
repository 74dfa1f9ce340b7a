package com.beldato.beldato.ui.map

class BottomsheetOptionsLoginScreen(
    val cameraState: h1.i1_2<Boolean>,
    val loginScreenState: h1.i1_2<Boolean>
) : () -> Unit {

    /**
     * This is the reverse of BottomsheetOptionsScamIndicator: camera state is cleared before login
     * state is set.
     */
    override fun invoke() {
        cameraState.value = false
        loginScreenState.value = true
    }
}
