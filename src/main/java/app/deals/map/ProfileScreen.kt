/*
 * Builds a black top bar 60dp high with a drawer-toggling menu icon at the start, a centered logo
 * and an account control at the end. On first composition it starts one Firestore read of the
 * current user's document and gives ProfileLoadOrDeleteCallback the profile and avatar states.
 * When that callback writes the profile state, recomposition can swap the account icon for the
 * remote profile picture. Both account controls send signed-in users to "profile_screen" and
 * everyone else to "login_screen".
 */
package app.deals.map

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import app.icon.FaIcon
import app.model.SubscriptionDetails
import app.model.UserProfile
import coil.compose.rememberImagePainter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.beldato.beldato.R
import icons.AppIcons
import com.google.android.gms.tasks.Continuation
import com.google.firebase.firestore.DocumentSnapshot
import app.theme.IconTint

@Composable
fun ProfileScreen(modifier: Modifier, drawerState: MutableState<Boolean>, navController: NavController?) {
    rememberCoroutineScope()
    val context: Context = LocalContext.current
    // Placeholder shown until the read completes. Because of remember, recomposition keeps this
    // one instance, and only writes through the state replace it.
    val userProfileState = remember {
        mutableStateOf(
            UserProfile(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                SubscriptionDetails("", ""),
                0L,
                ArrayList(),
                null,
                false
            )
        )
    }
    // A 1×1 ARGB_8888 bitmap gives the state a non-null Bitmap type before any avatar arrives.
    // This composable never reads the state; only the callback receives it.
    val avatarBitmapState = remember { mutableStateOf(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) }
    // Reads the current user's document from "users" once and passes both states to the callback,
    // which updates them once the read completes.
    LaunchedEffect(Unit) {
    // Firebase.auth.uid is null when nobody is signed in, and Kotlin's toString() on null returns
    // "null", so in that case the document id is that literal text.
    FirebaseFirestore
        .getInstance()
        .collection("users")
        .document(Firebase.auth.uid.toString())
        .get()
        .continueWith(ProfileLoadOrDeleteCallback(userProfileState.let { it as MutableState<Any> }, context, avatarBitmapState.let { it as MutableState<Any?> }) as Continuation<DocumentSnapshot, Unit>)
    }

    Row(modifier = Modifier.background(Color.Black)) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth().height(60.dp)) {
            // Both branches below use accountRef, and at most one of them composes, so it is
            // constrained at most once.
            val (menuRef, logoRef, accountRef) = createRefs()

            // Menu icon toggles the drawer
            FaIcon(
                AppIcons.menu,
                Modifier
                    .padding(start = 16.dp)
                    .constrainAs(menuRef, LogoLayoutConstraints)
                    .clickable { drawerState.value = !drawerState.value },
                24.dp,
                IconTint
            )

            // Centered by ContentLayoutConstraints at a fixed 31dp square.
            Image(
                painter = painterResource(R.drawable.da_horns_small),
                contentDescription = "Example App Logo",
                modifier = Modifier
                    .constrainAs(logoRef, ContentLayoutConstraints)
                    .height(31.dp)
                    .width(31.dp)
            )

            // Profile picture when one is set, otherwise an account icon for signed-in users
            val userProfile = userProfileState.value
            // Any non-empty profileImage is shown whatever the sign-in state. An empty one falls
            // back to the icon for signed-in users and to no control otherwise.
            if (userProfile.profileImage != "") {
                // CircleShape clipping with ContentScale.Crop makes a non-square picture fill the
                // whole 31dp circle instead of leaving gaps.
                Image(
                    painter = rememberImagePainter(userProfile.profileImage),
                    contentDescription = "Info Button",
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .height(31.dp)
                        .width(31.dp)
                        .clip(CircleShape)
                        .constrainAs(accountRef, InfoButtonLayoutConstraints)
                        .clickable {
                            // Sign-in is checked when the user taps, not when the bar is composed,
                            // so a user who signed out since then is routed to login.
                            if (Firebase.auth.currentUser != null) {
                                navController?.navigate("profile_screen")
                            } else {
                                navController?.navigate("login_screen")
                            }
                        },
                    contentScale = ContentScale.Crop
                )
            } else {
                // Checked at composition time. currentUser is not Compose state, so a sign-in
                // change alone does not recompose this branch.
                if (FirebaseAuth.getInstance().currentUser != null) {
                    FaIcon(
                        AppIcons.account,
                        Modifier
                            .padding(top = 8.dp, end = 16.dp)
                            .height(32.dp)
                            .width(32.dp)
                            .constrainAs(accountRef, SignOutLayoutConstraints)
                            .clickable {
                                if (Firebase.auth.currentUser != null) {
                                    navController?.navigate("profile_screen")
                                } else {
                                    navController?.navigate("login_screen")
                                }
                            },
                        24.dp,
                        IconTint
                    )
                }
            }
        }
    }
}
