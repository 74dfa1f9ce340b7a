/*
 * Shows a 150 by 150 dp black loading card inside the app's ThemedCard wrapper: an indeterminate
 * spinner with a bold, centred white caption beneath it.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.theme.ThemedCard
import ui.theme.AppFonts.RobotoCondensed

@Composable
fun Caption(modifier: Modifier, text: String) {
val context = LocalContext.current
ThemedCard.card {
    // The caller's modifier comes first in the chain, so its constraints are applied outside the
    // fixed 150 dp size.
    Column(
        modifier = modifier.height(150.dp).width(150.dp)
            .background(color = Color.Black, shape = RoundedCornerShape(8))
            .shadow(elevation = 1.dp, shape = RectangleShape, clip = false),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No progress value is passed, so the spinner runs indeterminately. The 34 dp top padding
        // moves it down from the card's top edge.
        CircularProgressIndicator(modifier = Modifier.padding(top = 34.dp))
        // The text fills the width left after 16 dp padding on each side, so centre alignment
        // places it in the middle of the card.
        Text(
            text = text,
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            fontFamily = RobotoCondensed,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold),
        )
    }
}
}
