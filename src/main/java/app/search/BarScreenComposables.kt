/*
 * Provides two composable lambdas for the bar search screen. content draws the prompt text in the
 * palette's silver at 18sp Roboto Condensed. searchBarPreview renders SearchScreen with a null
 * first argument, two false flags and three do-nothing Bar callbacks, so it shows the bar without
 * acting on any selection.
 */
package app.search

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import ui.theme.AppFonts
import app.theme.ColorPalette
import app.search.SearchScreen as BarSearchBar

object BarScreenComposables {
    val content: @Composable () -> Unit = {
        Text(
            text = "Find a bar, brewery or city",
            style = TextStyle(
                color = ColorPalette.silver,
                fontSize = 18.sp,
                fontFamily = AppFonts.RobotoCondensed
            )
        )
    }

    /**
     * Both flags survive recomposition.
     */
    val searchBarPreview: @Composable () -> Unit = {
        BarSearchBar(
            null,
            remember { mutableStateOf(false) },
            remember { mutableStateOf(false) },
            BarEmptyAction,
            BarItemNoOpAction,
            BarDismissNoOp
        )
    }
}
