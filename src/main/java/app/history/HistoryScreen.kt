package app.history

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import photo.HistoryContent
import photo.HistoryViewModel

/**
 * history_screen/{back}: the shared bar's redemptions (HistoryContent). Back first clears a shown
 * deal, then goes back to the route back names.
 */
@Composable
fun HistoryScreen(navController: NavHostController, drawerState: DrawerState, back: String) {
    val viewModel: HistoryViewModel = viewModel()
    val searchText = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    BackHandler {
        if (searchText.value != "") searchText.value = "" else navController.popBackStack(back, false)
    }
    HistoryContent(viewModel, rememberLazyListState(), searchText, isLoading, navController, null)
}
