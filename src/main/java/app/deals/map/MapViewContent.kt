/*
 * Adapts MapViewContainer to a composable lambda that takes a Composer and change flags. It passes
 * its stored flags with the lowest bit set, along with the map view state and the action callback.
 */
package app.deals.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.deals.ui.MapViewContainer
import com.mapbox.maps.MapView

// Re-runs the map view composable when its scope is recomposed.
class MapViewContent(
    private val flags: Int,
    private val mapView: MutableState<MapView>,
    private val onAction: () -> Unit
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        MapViewContainer(androidx.activity.n_2.C1(flags or 1), composer, mapView, onAction)
    }
}
