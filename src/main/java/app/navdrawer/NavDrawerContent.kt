/*
 * Builds the drawer's body as a bottom-anchored stack of entries, and defines the click handlers
 * those entries call. NavDrawerContent lays out every entry in one ConstraintLayout. Each entry's
 * bottom is chained to the top of the entry below it. Each handler parses a fixed URL into an
 * ACTION_VIEW intent and passes it to the given Context's startActivity, so the system picks the
 * app that opens it. The drawer's open flag is state owned by the caller; in this file only
 * PrivacyPolicyClick writes it, setting it to false inside a coroutine launched on the given
 * scope.
 */
package app.navdrawer

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import app.icon.FaFacebook
import app.icon.FaIcon
import app.icon.FaInstagram
import app.icon.FaSnapchat
import app.theme.ColorPalette
import ui.theme.AppFonts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Drawer body. The text links open their page in the app's policy web view, the icons in whatever
 * app handles ACTION_VIEW. Only the privacy link also closes the drawer afterwards.
 */
@Composable
fun NavDrawerContent(
    navController: NavController?,
    context: Context,
    coroutineScope: CoroutineScope,
    isDrawerOpen: MutableState<Boolean>
){
    // Fills the whole drawer, so the parent.bottom anchor used by the version line is the drawer's
    // bottom edge. No entry is linked horizontally, so each one sits at the start edge and is
    // indented only by its own start padding.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The entries are stacked upwards from the version line at the bottom.
        val (copryright, privacy, twitter, facebook, social, version) = createRefs()

        // This is the anchor of the chain. Its 16dp bottom padding keeps it 16dp above the
        // drawer's bottom, and every other entry is positioned from it, directly or through the
        // entries beneath.
        Text(
            text = "Version: 201 Build: 3.1.14",
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    bottom = 16.dp,
                )
                .constrainAs(version){
                    bottom.linkTo(parent.bottom)
                },
            style = TextStyle(
                color = ColorPalette.skyBlue,
                fontSize = 16.sp,
                fontFamily = AppFonts.RobotoCondensed,
                lineHeight = 26.sp,
            )
        )
        // Sits directly on top of the version line; the 4dp bottom padding is the gap between the
        // two.
        Text(
            text = "\u00a9 2022 NIGHTOUT",
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    bottom = 4.dp,
                )
                .constrainAs(copryright){
                    bottom.linkTo(version.top)
                },
            style = TextStyle(
                color = ColorPalette.skyBlue,
                fontSize = 16.sp,
                fontFamily = AppFonts.RobotoCondensed,
                lineHeight = 26.sp,
            )
        )
        // The explicit fontSize argument overrides the 16sp in style, because Text merges its own
        // parameters over the style. So each underlined link renders at 18sp, while the two info
        // lines below stay at 16sp.
        Text(
            text = "Privacy Policy",
            modifier = Modifier
                .clickable {
                    PrivacyPolicyClick(navController, context, coroutineScope, isDrawerOpen)()
                }
                .padding(
                    start = 20.dp,
                    bottom = 8.dp,
                )
                .constrainAs(privacy) {
                    bottom.linkTo(copryright.top)
                },
            fontSize = 18.sp,
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = AppFonts.RobotoCondensed,
                textDecoration = TextDecoration.Underline,
                lineHeight = 26.sp,
            )
        )
        // As with the other links, clickable comes before padding in the modifier chain, so the
        // tap area also covers the 20dp start and 8dp bottom padding.
        Text(
            text = "Terms of Use",
            modifier = Modifier
                .clickable {
                    // Unlike the privacy link, this handler leaves the drawer open.
                    TwitterPolicyClick(navController,context)()
                }
                .padding(
                    start = 20.dp,
                    bottom = 8.dp,
                )
                .constrainAs(twitter) {
                    bottom.linkTo(privacy.top)
                },
            fontSize = 18.sp,
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = AppFonts.RobotoCondensed,
                textDecoration = TextDecoration.Underline,
                lineHeight = 26.sp,
            )
        )
        // Topmost text entry; it sits on the terms link and is the anchor the icon row stacks on.
        Text(
            text = "Support & Feedback",
            modifier = Modifier
                .clickable { FacebookPolicyClick(navController, context)() }
                .padding(
                    start = 20.dp,
                    bottom = 8.dp,
                )
                .constrainAs(facebook) {
                    bottom.linkTo(twitter.top)
                },
            fontSize = 18.sp,
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = AppFonts.RobotoCondensed,
                textDecoration = TextDecoration.Underline,
                lineHeight = 26.sp,
            )
        )
        // Icon row at the top of the stack. The gap to the Support & Feedback link below is 28dp:
        // the row's 20dp bottom padding plus each circle's 8dp bottom padding. Row's default start
        // arrangement keeps the three circles packed at the start despite fillMaxWidth.
        Row(
            modifier = Modifier
                .padding(
                    start = 25.dp,
                    top = 27.dp,
                    bottom = 20.dp,
                )
                .fillMaxWidth()
                .constrainAs(social) {
                    bottom.linkTo(facebook.top)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each circle is a 36dp box clipped to CircleShape before its background is drawn, so
            // the fill is round. This first box has no start padding, so its circle begins at the
            // row's 25dp inset. The others use 8dp on every side, leaving 16dp between circles,
            // with left edges at 25, 77 and 129dp.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp, bottom = 8.dp)
                    .height(36.dp)
                    .width(36.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.socialIconBackground),
            ){
                // The start and top paddings shift the 18dp glyph inside the circle, and the start
                // value differs per icon (13, 11.5, 10.5dp). clickable comes last in the chain, so
                // those paddings are not part of the tap area.
                FaIcon(
                    modifier = Modifier
                        .padding(start = 13.dp, top = 10.dp)
                        .height(36.dp)
                        .width(36.dp)
                        .align(Alignment.Center)
                        .clickable { SnapchatClick(navController, context) },
                    faIcon = FaSnapchat,
                    size = 18.dp,
                    tint = ColorPalette.dimGray,
                )
            }

            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .height(36.dp)
                    .width(36.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.socialIconBackground),
            ) {
                // Tapping opens the profile through InstagramClick; like the other icons, it
                // leaves isDrawerOpen untouched.
                FaIcon(
                    modifier = Modifier
                        .padding(start = 11.5.dp, top = 10.dp)
                        .height(36.dp)
                        .width(36.dp)
                        .align(Alignment.Center)
                        .clickable { InstagramClick(navController, context) },
                    faIcon = FaInstagram,
                    size = 18.dp,
                    tint = ColorPalette.dimGray
                )
            }
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .height(36.dp)
                    .width(36.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.socialIconBackground),
            ) {
                FaIcon(
                    modifier = Modifier
                        .padding(start = 10.5.dp, top = 10.dp)
                        .height(36.dp)
                        .width(36.dp)
                        .align(Alignment.Center)
                        .clickable { FacebookClick(navController, context) },
                    faIcon = FaFacebook,
                    size = 18.dp,
                    tint = ColorPalette.dimGray
                )
            }

        }

    }
}


/**
 * Opens the privacy policy URL, then closes the drawer. The close is launched on the caller's
 * scope after startActivity has returned, so the flag flips when that scope's dispatcher runs the
 * block.
 */
fun PrivacyPolicyClick(
    navController: NavController,
    context: Context,
    coroutineScope: CoroutineScope,
    isDrawerOpen: MutableState<Boolean>
) {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://www.privacypolicies.com/live/YOUR_POLICY_ID")
    )
    context.startActivity(intent)
    coroutineScope.launch {
        // Because this write goes through MutableState, composables that read isDrawerOpen
        // recompose with the drawer closed.
        isDrawerOpen.value = false
    }
}
/**
 * Opens the terms page in whichever app handles ACTION_VIEW for the URL; the drawer state is not
 * touched.
 */
fun TwitterPolicyClick(navController: NavController, context: Context) {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://nightout.example/terms-and-conditions/")
    )
    context.startActivity(intent)
}
/**
 * Same pattern for the support page; it needs only the Context.
 */
fun FacebookPolicyClick(context: Context) {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://nightout.example/support/")
    )
    context.startActivity(intent)
}
/**
 * The social handlers share one shape: Uri.parse only builds the Uri without any network access,
 * so the only side effect is the startActivity call.
 */
fun SnapchatClick(navController: NavController?, context: Context) {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://www.snapchat.com/add/YOUR_ACCOUNT")
    )
    context.startActivity(intent)
}
/**
 * Opens the Instagram profile URL; drawer state is left as is.
 */
fun InstagramClick(navController: NavController?, context: Context) {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://www.instagram.com/YOUR_ACCOUNT/")
    )
    context.startActivity(intent)
}
/**
 * Opens the Facebook profile URL; drawer state is left as is.
 */
fun FacebookClick(navController: NavController?, context: Context) {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://www.facebook.com/YOUR_ACCOUNT")
    )
    context.startActivity(intent)
}
