package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Bar
import app.model.RecentEntry
import app.theme.ColorPalette
import ui.theme.AppFonts

/**
 * One row of the search results or of the recent bars: the name (a tap runs BarClickAction, which
 * opens a city or a bar and saves it as recent) and the distance (a tap runs BarSelectAction, which
 * shows it on the map).
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LazyItemScope.ResultListContent(
    bar: Bar,
    keyboardController: SoftwareKeyboardController?,
    vm: BarSearchViewModel,
    clickCity: (Bar) -> Unit,
    clickBar: (Bar) -> Unit,
    clickLocation: (Bar) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth().height(60.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                bar.name ?: "",
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = BarClickAction(keyboardController, bar, vm, clickCity, clickBar))
                    .padding(start = 16.dp),
                maxLines = 1,
                style = TextStyle(color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.RobotoCondensed)
            )
            Text(
                if (bar.distance != null) "${bar.distance} miles" else "",
                modifier = Modifier
                    .clickable(onClick = BarSelectAction(bar, keyboardController, clickLocation, vm))
                    .padding(end = 16.dp),
                style = TextStyle(color = ColorPalette.gray, fontSize = 13.sp, fontFamily = AppFonts.RobotoCondensed)
            )
        }
        Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.lightGray))
    }
}

/**
 * A recent city: its name in a rounded chip; a tap hides the keyboard and opens the city (a Bar
 * with the city's id, name and centre).
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ResultItemRenderer(
    result: RecentEntry,
    keyboardController: SoftwareKeyboardController?,
    clickCity: (Bar) -> Unit
) {
    Text(
        result.name ?: "",
        modifier = Modifier
            .padding(end = 8.dp)
            .background(Color.White, RoundedCornerShape(50))
            .clickable {
                keyboardController?.hide()
                clickCity(Bar(id = result.id, name = result.name, coordinates = result.center, distance = result.distance))
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        style = TextStyle(color = Color.Black, fontSize = 16.sp, fontFamily = AppFonts.RobotoCondensed)
    )
}

/** Bars by when they were saved as recent, oldest first. */
class RecentBarComparator : Comparator<Bar> {
    override fun compare(a: Bar, b: Bar): Int = compareValues(a.timestamp, b.timestamp)
}
