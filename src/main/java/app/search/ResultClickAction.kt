/*
 * Click handler for a search result row that hides the keyboard and then, depending on the
 * result's id, either records it as a recent city and selects it or removes it and records it as a
 * recent bar.
 */
package app.search

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.model.Bar
import app.search.BarSearchViewModel as ResultController

@OptIn(ExperimentalComposeUiApi::class)
class ResultClickAction(
    private val popup: SoftwareKeyboardController?,
    private val result: Bar,
    private val controller: ResultController,
    private val onSelect: (Bar) -> Unit,
    private val onRemove: (Bar) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // The keyboard is hidden on every tap, including taps on the placeholder entry.
        popup?.hide()
        // Only an id equal to the exact string "false" takes the city branch; any other id,
        // including null, takes the bar branch.
        val isRecent = result.id == "false"
        val label = result.name

        // The "No Results" placeholder entry does nothing when tapped.
        if (isRecent && label != "No Results") {
            controller.saveRecentCity(result)
            onSelect(result)
        } else if (label != "No Results") {
            onRemove(result)
            controller.saveRecentBar(result)
        }
    }
}
