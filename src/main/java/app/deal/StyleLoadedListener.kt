/*
 * Sets MapManager's initialized state to true each time the Mapbox map reports that a style has
 * finished loading.
 */
package app.deal

import com.mapbox.maps.extension.observable.eventdata.StyleLoadedEventData
import com.mapbox.maps.plugin.delegates.listeners.OnStyleLoadedListener

/**
 * Marks the map style as loaded.
 */
internal class StyleLoadedListener(private val modelRef: MapManager) : OnStyleLoadedListener {
    override fun onStyleLoaded(eventData: StyleLoadedEventData) {
        modelRef.initialized.value = true
    }
}
