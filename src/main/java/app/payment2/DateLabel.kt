/*
 * Draws a full-width white card with rounded corners and a light shadow, holding a bold frequency
 * label at the top left and a date at the right. The date comes from a timestamp in seconds,
 * converted to milliseconds and formatted as abbreviated month, two-digit day and year in the
 * device's default locale and time zone.
 */
package app.payment2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import java.text.SimpleDateFormat
import java.util.Date
import ui.theme.AppFonts as ApplicationSettings

@Composable
fun DateLabel(frequency: String, timestamp: Int) {
    // Since the elevation is above zero, shadow also clips to the rounded shape, so the white
    // background after it gets rounded corners too.
    ConstraintLayout(modifier = Modifier.fillMaxWidth().shadow(elevation = 1.dp, shape = RoundedCornerShape(20.dp)).background(Color.White)) {
        val (frequencyText, dateText) = createRefs()
        Text(text = frequency, modifier = Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp).constrainAs(frequencyText) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }, fontSize = 18.sp, style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = ApplicationSettings.applicationFont, textAlign = TextAlign.Center))
        // timestamp is given in seconds
        Text(text = SimpleDateFormat("MMM dd, yyyy").format(Date(timestamp.toLong() * 1000)), modifier = Modifier.padding(top = 8.dp, end = 8.dp, bottom = 8.dp).constrainAs(dateText) {
            // Seconds are widened to Long before multiplying so the millisecond value cannot wrap;
            // 86400 gives 86,400,000 ms, shown as "Jan 02, 1970" in UTC.
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            // Linking both top and bottom centres the date vertically, while the frequency text is
            // pinned only to the top.
            bottom.linkTo(parent.bottom)
        }, fontSize = 18.sp, style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = ApplicationSettings.applicationFont, textAlign = TextAlign.Center))
    }
}
