/*
 * Draws a white pill-shaped button with a star icon and a bold condensed label from string
 * resources, and passes taps to the caller's onClick. The default modifier fixes the size at 230
 * by 48 dp and adds an unclipped 8 dp shadow. Passing any modifier replaces all of that, not just
 * part of it.
 */
package photo

import android.graphics.Color.parseColor
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icon.FaIcon
import app.icon.FaIcons
import com.beldato.beldato.R
import ui.theme.AppFonts.RobotoCondensed as appFontFamily

@Composable
fun CelebrateButton(
    modifier: Modifier = Modifier
        .width(230.dp)
        .height(48.dp)
        .shadow(8.dp, RoundedCornerShape(16.dp), clip = false),
    onClick: () -> Unit
) {
    // Read during composition so the label text comes from the current context's resources.
    val context = LocalContext.current

    // RoundedCornerShape(100) means a 100 percent corner radius, so both ends are fully round; the
    // shadow in the default modifier uses its own 16 dp shape.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(100),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.White,
            contentColor = Color.Black
        )
    )
    {
        // Centers the icon and label on one line; the icon's 4 dp end padding is the only gap
        // between them, and both share the same dark grey.
        Row (verticalAlignment = Alignment.CenterVertically)
        {
            //Icon
            FaIcon(
                faIcon = FaIcons.Star,
                modifier = Modifier
                    .padding(end = 4.dp),
                tint = Color(parseColor("#1f1f1f")))

            //Text in Button
            Text(
                text = context.getString(
                    R.string.pic_to_celebrate
                ),
                style = TextStyle(
                    color = Color(parseColor("#1f1f1f")),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    letterSpacing = 0.37.sp
                )
            )
        }
    }
}
