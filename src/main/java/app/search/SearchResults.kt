package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.model.Bar
import app.model.RecentEntry
import app.theme.ColorPalette
import ui.theme.AppFonts

/** One row of the search results or of the recent bars, as SearchScreen calls it: ResultListContent for this bar. */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LazyItemScope.ResultListContent(
    bar: Bar,
    keyboardController: SoftwareKeyboardController?,
    vm: BarSearchViewModel,
    clickCity: (Bar) -> Unit,
    clickBar: (Bar) -> Unit,
    clickLocation: (Bar) -> Unit
) = ResultListContent(listOf(bar), keyboardController, vm, clickCity, clickBar, clickLocation)(this, 0)

/**
 * A recent city: its name and miles in a rounded chip; a tap hides the keyboard and opens the city
 * (a Bar with the city's id, name and centre).
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ResultItemRenderer(
    result: RecentEntry,
    keyboardController: SoftwareKeyboardController?,
    clickCity: (Bar) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(end = 8.dp)
            .background(Color.White, RoundedCornerShape(50))
            .clickable {
                keyboardController?.hide()
                clickCity(Bar(id = result.id, name = result.name, coordinates = result.center, distance = result.distance))
            }
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(result.name ?: "", style = TextStyle(color = Color.Black, fontSize = 16.sp, fontFamily = AppFonts.RobotoCondensed))
        Text("${result.distance} miles", style = TextStyle(color = ColorPalette.gray, fontSize = 13.sp, fontFamily = AppFonts.RobotoCondensed))
    }
}

/** The name column of a result row: between the picture and the distance, centred vertically. */
class InfoConstraints(private val image: ConstrainedLayoutReference, private val distance: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(image.end)
        scope.end.linkTo(distance.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.width = Dimension.fillToConstraints
    }
}

/** The distance column of a result row: at the end, centred vertically. */
class DistanceConstraints : (ConstrainScope) -> Unit {
    companion object {
        val INSTANCE = DistanceConstraints()
    }

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
