/*
 * Click handler for a search result row. It hides the keyboard first. A bar whose id is the string
 * "false" is treated as a city: it is saved to recent cities and then passed to onSavedSelected.
 * Any other bar is passed to onUnsavedSelected and then saved as a recent bar.
 */
package app.search

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.model.Bar

@OptIn(ExperimentalComposeUiApi::class)
class BarClickAction(
    private val sheet: SoftwareKeyboardController?,
    private val bar: Bar,
    private val viewModel: BarSearchViewModel,
    private val onSavedSelected: Function1<Bar, Unit>,
    private val onUnsavedSelected: Function1<Bar, Unit>
) : Function0<Unit> {
    override fun invoke() {
        sheet?.hide()
        val isCity = bar.id == "false"
        val name = bar.name
        // A row named "No Results" passes neither name check, so clicking it only hides the
        // keyboard.
        if (isCity && name != "No Results") {
            viewModel.saveRecentCity(bar)
            onSavedSelected(bar)
        } else if (name != "No Results") {
            onUnsavedSelected(bar)
            BarSearchViewModel.Companion.saveRecentBar(bar)
        }
    }
}
