/*
 * Click handler for a search result that hides the keyboard, passes the Bar to onSelected and
 * records it in the view model's recent history.
 */
package app.search

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.model.Bar

class BarItemSelector(
    private val item: Bar,
    private val popup: SoftwareKeyboardController?,
    private val onSelected: (Bar) -> Unit,
    private val handler: BarSearchViewModel
) :
    () -> Unit {
    override fun invoke() {
        if (item.id != "") {
            popup?.hide()
            onSelected(item)

            // An item whose id is the text "false" is saved as a recent city instead of a recent
            // bar.
            if (item.id != "false")
                handler.saveRecentBar(item)
            else handler.saveRecentCity(item)

        }
    }
}
