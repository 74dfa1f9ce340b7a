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
import app.font.RobotoCondensed
import app.theme.ThemedCard
import s1.a_2
import v0.h1_2
import x1.q_2
import y2.x_2

/**
 * Shows a loading spinner above centred text in a rounded card. The column aligns both
 * horizontally.
 */
@Composable
fun Caption(modifier: Modifier, text: String) {
val context = LocalContext.current
ThemedCard(){
    Column(
        modifier = h1_2.k(h1_2.g(Modifier, 150.dp), 150.dp)
            .background(color = q_2.b, shape = RoundedCornerShape(8))
            .shadow(elevation = 1.dp, shape = RectangleShape, clip = false),
        horizontalAlignment = a_2.a_3.k
    ) {
        // Top padding of 34 dp keeps the spinner off the card's upper edge.
        CircularProgressIndicator(modifier = Modifier.padding(top = 34.dp))
        // Padding of 16 dp on every side keeps the text clear of the spinner and the card edges.
        Text(
            text = text,
            modifier = h1_2.f(Modifier.padding(16.dp)),
            fontFamily = RobotoCondensed,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = q_2.f,
                fontSize = 18.sp,
                fontWeight = x_2.h),
        )
    }
}
}
