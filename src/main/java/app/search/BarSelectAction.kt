/*
 * Selection handler that does nothing when the bar id is empty. Otherwise it hides the keyboard,
 * reports the bar through onSelect, and then saves it. An id equal to "false" marks a city, saved
 * through saveRecentCity; any other id is saved as a recent bar.
 */
package app.search

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.model.Bar

@OptIn(ExperimentalComposeUiApi::class)
class BarSelectAction(
    private val bar: Bar,
    private val sheet: SoftwareKeyboardController?,
    private val onSelect: Function1<Bar, Unit>,
    private val viewModel: BarSearchViewModel,
) : Function0<Unit> {
    override fun invoke() {
        if (bar.id == "") return
        sheet?.hide()
        onSelect(bar)
        val isCity = bar.id == "false"
        if (!isCity) {
            BarSearchViewModel.Companion.saveRecentBar(bar)
        } else {
            viewModel.saveRecentCity(bar)
        }
    }
}
