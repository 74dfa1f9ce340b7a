/*
 * Draws a full-screen black loading view with the logo centred by LogoConstraints and a gold
 * circular progress indicator under it. It reports the screen once through GeoUtils.logScreen. The
 * logged flag is remembered across recompositions, so the log call runs only on the first
 * composition, not on every redraw.
 */
package app.location

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.core.GeoUtils
import app.theme.ColorPalette
import com.beldato.beldato.R

@Composable
fun LoadingScreen() {
    val context = LocalContext.current
    // Remembered state survives recomposition, so once the first pass sets it to true the log call
    // is skipped. A new composition of this screen starts it at false again.
    var logged by remember { mutableStateOf(false) }
    if (!logged) {
        GeoUtils.logScreen(context, "Loading", "LoadingScreen")
        logged = true
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // Both references must come from the same ConstraintLayout scope so that the indicator can
        // link to the logo's bottom.
        val (logo, indicator) = createRefs()

        // Logo
        Image(
            painter = painterResource(id = R.drawable.primary_logo),
            contentDescription = "Acme Logo",
            modifier = Modifier
                .padding(bottom = 100.dp)
                .size(175.dp)
                .constrainAs(logo, LogoConstraints)
        )

        // Progress indicator below the logo
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = 36.dp)
                .size(36.dp)
                .constrainAs(indicator) {
                    // Link top of the indicator to the logo's bottom
                    top.linkTo(logo.bottom)
                    // Linking both horizontal edges to the parent centres the indicator
                    // horizontally under the logo.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = ColorPalette.goldAccent
        )
    }
}
