/*
 * Takes a Boolean map-view choice, hides the location prompt and marks it answered, then saves the
 * choice to any loaded profile and to the places service.
 */
package com.beldato.beldato.ui.map

class MapStateUpdater(private val viewModel: MapViewModel) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        viewModel.apply {
            mapService.showLocationPrompt.value = false
            mapService.locationPromptAnswered.value = true
            userProfile.value?.let {
                it.isMapviewEnabled = enabled
            }
            placesService.setMapviewEnabled(enabled)
        }
    }
}
