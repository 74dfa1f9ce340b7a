package app.deal

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.AndroidViewModel
import com.mapbox.maps.MapView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The deals' view model the journey panel and the bar rows take: the journey store, whose current
 * journey the panel shows, the map manager, and the steps that pick a journey or leave it.
 */
class FirebaseViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    val journeyStore: Lazy<JourneyStore> = inject()
    val journeys: Lazy<JourneySelection> = lazy { JourneySelection(journeyStore.value) }
    val mapManager: MapManager by inject()

    /** Leaves the current journey: the panel collapses and every bar is pinned again. */
    fun loadDeals(fullScreen: MutableState<Boolean>, context: Context, map: MutableState<MapView?>) {
        journeys.value.visibleState.value = null
        fullScreen.value = false
        mapManager.refreshDealDistances()
        mapManager.swapPins(map, context)
    }

    /** Makes the journey with this id the current one. */
    fun selectDeal(id: String) {
        journeys.value.visibleState.value = journeyStore.value.findJourney(id)
    }
}
