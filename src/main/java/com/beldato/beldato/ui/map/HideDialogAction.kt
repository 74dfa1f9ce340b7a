package com.beldato.beldato.ui.map

class AnimatedMapPanelSubSource(val loginDialogState: h1.i1_2<Boolean>) : () -> Unit {

    /**
     * Only clears the flag; AnimatedMapPanel stores this as its remembered overlay action.
     */
    override fun invoke() {
        loginDialogState.value = false
    }
}
