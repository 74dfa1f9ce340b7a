/*
 * Turns on the map state's showPrompt flag when invoked.
 */
package com.beldato.beldato.ui.map

class SetFlagTrueAction(private val viewModel: MapViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.mapState.showPrompt.value = true
    }
}
