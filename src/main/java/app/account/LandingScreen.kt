/*
 * Draws a full-screen black column with a logo, intro text, two buttons and an underlined link,
 * and sends every tap through the optional NavController. Create account navigates to
 * "register_screen" and sign in to "login_screen", while the back action and the deals link both
 * pop the back stack. Each navigation call is skipped when the navigator is null, so the screen
 * then ignores taps.
 */
package app.account

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.navigation.NavController
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.buttonBackground
import app.theme.mainBlue
import app.typography.pubcoverFamily
import com.beldato.beldato.R

/**
 * Landing screen for signed-out users. Shows the logo, an intro text, buttons to create an
 * account or sign in, and a deals link. The system back action and the deals link both leave
 * the screen through the navigator.
 */
@Composable
fun LandingScreen(navigator: NavController?) {
    // Read once per composition; every visible label is looked up from string resources through
    // this context.
    val context = LocalContext.current
    // While this composable is in composition, it replaces the default back handling, so back only
    // pops the stack.
    BackHandler {
        navigator?.let { it.popBackStack() }
    }

    // With top arrangement, the vertical spacing comes only from each child's top padding (73, 40,
    // 20 and 16 dp).
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null description leaves the logo out of accessibility announcements. Its size is fixed
        // at 177 by 130 dp.
        Image(
            painter = painterResource(id = R.drawable.primary_logo),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp, top = 73.dp)
                .height(130.dp)
                .width(177.dp)
        )
        // The fixed 278 by 150 dp box sets where the first button starts, whatever the text
        // length, and the default overflow clips longer text.
        Text(
            text = context.getString(R.string.login_register_text),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.White,
                fontSize = 28.sp,
                fontFamily = pubcoverFamily
            ),
            modifier = Modifier
                .padding(top = 40.dp)
                .width(278.dp)
                .height(150.dp)
        )

        // This button has no top padding, so it sits directly under the intro text's 150 dp box
        // and uses the default Material colors.
        Button(
            onClick = {
                navigator?.let { it.navigate("register_screen") }
            },
            modifier = Modifier
                .width(285.dp)
                .height(50.dp)
                .clip(RoundedCornerShape(50.dp))
        ) {
            Text(
                text = context.getString(R.string.create_account),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = pubcoverFamily
            )
        }

        // Padding comes before the clip, so the rounded shape covers only the 285 by 50 dp body
        // and not the 20 dp gap above it.
        Button(
            onClick = {
                navigator?.let { it.navigate("login_screen") }
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = buttonBackground,
                contentColor = Color.White
            ),
            modifier = Modifier
                .padding(top = 20.dp)
                .width(285.dp)
                .height(50.dp)
                .clip(RoundedCornerShape(50.dp))
                .background(Color.DarkGray)
        ) {
            Text(
                text = context.getString(R.string.sign_in),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = pubcoverFamily
            )
        }
        // An underlined blue label made tappable with clickable instead of a Button.
        Text(
            context.getString(R.string.show_deals),
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable {
                    // This pops the back stack like the back action; it does not navigate to a
                    // deals route.
                    navigator?.let { it.popBackStack() }
                },
            color = mainBlue,
            fontSize = 16.sp,
            fontFamily = pubcoverFamily,
            letterSpacing = 0.61.sp,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center
        )
    }
}
