package app.navdrawer

import androidx.compose.runtime.MutableState
import com.beldato.beldato.ui.map.MapViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Closes the drawer and raises the map view model's selection flag. */
internal class NavDrawerCloseAction(private val scope: CoroutineScope, private val drawerOpen: MutableState<Boolean>, private val mapViewModel: MapViewModel) : Function0<Unit> {
    /**
     * Returns at once. The drawer and map writes happen only when the launched coroutine runs, and
     * never if scope is cancelled.
     */
    override fun invoke() {
        scope.launch {
            NavDrawerCloseEffect(drawerOpen, mapViewModel).run(this)
        }
    }
}
