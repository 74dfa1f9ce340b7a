/*
 * Shows the location prompt: a logo, a map icon, a gold title and white explanatory text stacked
 * in a centred column, with a full-width PrimaryButton near the bottom that calls click. The
 * screen is logged once through GeoUtils.logScreen, guarded by remembered state. Everything sits
 * on a black ConstraintLayout inside ThemedCard.card. BottomConstraints centres the column on all
 * sides, while TopConstraints pins the button to the parent's bottom edge and centres it
 * horizontally.
 */
package app.location

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.core.GeoUtils
import app.theme.ColorPalette
import app.theme.ThemedCard
import com.beldato.beldato.R
import ui.theme.AppFonts
import app.components.PrimaryButton

@Composable
fun LocationPermissionScreen(click: () -> Unit) {
    val context = LocalContext.current
    // Set to true after the first log call; because it is remembered, later recompositions do not
    // log the screen again.
    var logged by remember {
        mutableStateOf(false)
    }
    if (!logged) {
        GeoUtils.logScreen(
            context,
            "LocationPermission",
            "LocationPermissionScreen"
        )
        logged = true
    }
    // Both images share this size, so the logo and the map icon each take a 150 dp box.
    val imageSize = 150.dp
    val titleStyle = TextStyle(
        color = ColorPalette.goldAccent,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.RobotoCondensed,
        textAlign = TextAlign.Center
    )
    val bodyStyle = TextStyle(
        color = Color.White,
        fontSize = 16.sp,
        fontFamily = AppFonts.RobotoCondensed,
        textAlign = TextAlign.Center
    )
    ThemedCard.card {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            val (content, button) = createRefs()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(content, BottomConstraints),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.primary_logo),
                    contentDescription = null,
                    modifier = Modifier.size(imageSize)
                )
                // Padding comes after size, so it uses up part of the 150 dp box: the drawing is
                // fitted into 150 by 150 - 32 = 118 dp, and the gap above it lies inside the box.
                Image(
                    painter = painterResource(id = R.drawable.ic_icon_map_location),
                    contentDescription = null,
                    modifier = Modifier
                        .size(imageSize)
                        .padding(top = 32.dp)
                )
                Text(
                    text = context.getString(R.string.see_deals_near_you),
                    modifier = Modifier.padding(top = 16.dp),
                    style = titleStyle
                )


                Text(
                    text = context.getString(R.string.allow_location),
                    modifier = Modifier.padding(
                        start = 32.dp,
                        top = 16.dp,
                        end = 32.dp
                    ),
                    style = bodyStyle
                )
                // This empty height is part of the centred column, so it lifts the visible content
                // by half of it, 50 dp, and leaves room above the button.
                Spacer(
                    modifier = Modifier.height(100.dp)
                )
            }
            // The last argument wraps click in a lambda that only calls it. The bottom padding
            // keeps the button 24 dp above the parent's bottom edge.
            PrimaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    .constrainAs(button, TopConstraints),
                context.getString(R.string.next_screen),
                { click() }
            )
        }
    }
}
