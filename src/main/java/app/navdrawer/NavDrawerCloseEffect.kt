/*
 * Clears the drawer-open flag, then marks an item as selected in the map view model's state; both
 * are plain state writes.
 */
package app.navdrawer

import androidx.compose.runtime.MutableState
import com.beldato.beldato.ui.map.MapViewModel
import kotlinx.coroutines.CoroutineScope

internal class NavDrawerCloseEffect(private val drawerOpen: MutableState<Boolean>, private val mapViewModel: MapViewModel) {
    suspend fun run(scope: CoroutineScope) {
        drawerOpen.value = false
        mapViewModel.mapState().itemSelected.value = true
    }
}
