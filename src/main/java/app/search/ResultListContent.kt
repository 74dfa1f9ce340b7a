/*
 * Builds one lazy-list item: it looks up the Bar at the given index, wraps it in a clickable
 * column, lays out ResultRow inside a fixed-height ConstraintLayout and closes with a divider. The
 * callbacks and controller passed in are handed on unchanged, either to ResultClickAction for taps
 * on the row or to ResultRow for its distance column.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.ColorPalette as AppColors
import app.search.BarSearchViewModel as ResultController
import app.search.ResultClickAction as RowClickAction
import app.model.Bar

/** Item content of the result list: one clickable row followed by a divider line. */
@OptIn(ExperimentalComposeUiApi::class)
class ResultListContent(
    private val items: List<Bar>,
    private val popup: SoftwareKeyboardController?,
    private val controller: ResultController,
    private val onItemClick: (Bar) -> Unit,
    private val onItemLongClick: (Bar) -> Unit,
    private val onDismiss: (Bar) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must be within items, otherwise the lookup
        // throws.
        val holder = items[index]
        Column(
            modifier = Modifier.clickable(
                onClick = RowClickAction(popup, holder, controller, onItemClick, onItemLongClick)
            )
        ) {
            // ResultRow needs a ConstraintLayoutScope receiver, so it must be called inside this
            // layout. The fixed 90dp height leaves 15dp above and below the 60dp image, which
            // ResultRow centers vertically.
            ConstraintLayout(modifier = Modifier.height(90.dp).fillMaxWidth()) {
                ResultRow(
                    result = holder,
                    popup = popup,
                    onDismiss = onDismiss,
                    controller = controller
                )
            }
            // The 1dp full-width strip in the divider color separates consecutive rows.
            Spacer(
                modifier = Modifier.fillMaxWidth().background(AppColors.divider).height(1.dp)
            )
        }
    }
}
