/*
 * Shows a full-screen black confirmation screen with a logo, artwork, a "Let's Go!" title, a
 * message and a button. A ConstraintLayout chains these pieces from top to bottom through the
 * constraint objects, and each one is given the reference of the element above it. The button is
 * pinned to the bottom instead. Pressing it runs CouponSubmitAction, which clears the coupon and,
 * on API 33 and above, starts the permission request registered here. The result callback of that
 * request then pops the back stack.
 */
package app.payment2

import androidx.navigation.NavController
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import app.theme.ColorPalette
import ui.theme.AppFonts
import app.core.GeoUtils
import com.beldato.beldato.R

/**
 * Both permission outcomes run the same branch. Granted or denied, popBackStack is called when
 * navController is non-null. With a null navController the result changes nothing.
 */
@Composable
fun LetsGoScreen(
    navController: NavController?,
    message: String?,
    coupon: MutableState<String>
) {
    // The launcher is remembered across recompositions and handed to CouponSubmitAction below,
    // which is what calls launch on it.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            if (navController != null) {
                navController.popBackStack()
            }
        } else if (navController != null) {
            navController.popBackStack()
        }
    }

    // Read during composition, because the composition-local lookup is only available in
    // composable code; it is passed to logScreen below.
    val context = LocalContext.current

    // Because the flag lives in remember, it survives recompositions. It resets if the screen
    // leaves composition and comes back, and then the view is logged again.
    var logged by remember { mutableStateOf(false) }

    // Log the screen view only once
    if (!logged) {
        // This runs in the composable body rather than in an effect, so it fires during the first
        // composition; the flag set next stops later recompositions from logging again.
        GeoUtils.logScreen(context, "LetsGo", "LetsGoScreen")
        logged = true
    }

    ConstraintLayout(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // There is one reference per constrained child. The subtitle reference is shared by the
        // two message Texts, and only one of them is composed on each pass.
        val (image, title, subtitle, button, logo) = createRefs()

        // This is the top of the chain: LogoConstraints pins it to the parent's top, and each
        // later element hangs below the one before it.
        Image(
            painter = painterResource(id = R.drawable.primary_logo),
            contentDescription = "BrewCard Logo",
            modifier = Modifier
                .padding(top = 16.dp)
                .height(150.dp)
                .width(150.dp)
                .constrainAs(logo, LogoConstraints)
        )

        // Linked under logo. The 12 dp top padding widens the gap beyond the bare link.
        Image(
            painter = painterResource(id = R.drawable.lets_go_logo),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 12.dp)
                .height(200.dp)
                .width(200.dp)
                .constrainAs(image, ImageConstraints(logo))
        )
        // The 30 sp lineHeight is smaller than the 60 sp font size, so the line box is tighter
        // than the glyphs.
        Text(
            text = "Let's Go!",
            modifier = Modifier
                .padding(top = 8.dp)
                .constrainAs(title, TitleConstraints(image)),
            color = Color.White,
            style = TextStyle(
                fontSize = 60.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.RobotoCondensed,
                lineHeight = 30.sp
            )
        )
        // A null or empty message falls through to the built-in text. A non-empty message is shown
        // at 22 sp instead of 18 sp.
        if (!message.isNullOrEmpty()) {
            Text(
                text = message,
                modifier = Modifier
                    .padding(start = 30.dp, end = 30.dp)
                    .constrainAs(subtitle, SubtitleConstraints(title)),
                color = Color.White,
                style = TextStyle(
                    fontSize = 22.sp,
                    fontFamily = AppFonts.RobotoCondensed,
                    textAlign = TextAlign.Center
                )
            )
        } else {
            // MessageConstraints links the same edges as SubtitleConstraints, so either text ends
            // up centered just below title.
            Text(
                text = "You have activated your BrewCard subscription giving you access to beer deals across the country!\n\n Stay up to date on new deals! Click allow on the next screen to be in the know.",
                modifier = Modifier
                    .padding(start = 30.dp, end = 30.dp)
                    .constrainAs(subtitle, MessageConstraints(title)),
                color = Color.White,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontFamily = AppFonts.RobotoCondensed,
                    textAlign = TextAlign.Center
                )
            )
        }

        // Modifier order matters here. Padding comes first, so the background and click area leave
        // out the 35 dp bottom margin. The final fillMaxWidth cannot widen the row, because
        // width(250.dp) has already fixed the width at exactly 250 dp.
        Row(
            modifier = Modifier
                .padding(bottom = 35.dp)
                .background(ColorPalette.buttonBackground, RoundedCornerShape(50))
                .height(50.dp)
                .width(250.dp)
                .clickable(onClick = CouponSubmitAction(coupon, permissionLauncher, navController))
                .constrainAs(button, ButtonConstraints)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is centered in the 250 by 50 dp pill by the Row's horizontal arrangement
            // and vertical alignment.
            Text(
                text = "START EXPLORING",
                color = Color.White,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.RobotoCondensed,
                    letterSpacing = 3.53.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
