/*
 * Fills the caller's ConstraintLayout with two parts: a header column and a footer. The header
 * column holds NavDrawerHeader, a divider and clickable drawer rows, and the footer holds
 * NavDrawerContent. Which rows appear depends on userState. Signed-in users get profile,
 * subscription and sign-out rows, plus an ambassador row when the map view model's profile has
 * one. Everyone else gets a single Get Started row. Each click handler is an action object built
 * from the drawer state and the navigation or coroutine handles it needs.
 */
package app.navdrawer

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.firebase.auth.FirebaseUser
import com.beldato.beldato.ui.map.MapViewModel
import androidx.navigation.NavController
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.icon.FaIcons
import app.navdrawer.ProfileOrLoginClick as OpenProfileAction
import app.navdrawer.SubscriptionStatusClick as OpenSubscriptionAction
import app.navdrawer.NavDrawerCloseAction as OpenAmbassadorAction
import app.navdrawer.LoginRegisterClick as GetStartedAction
import app.navdrawer.NavDrawerItem as DrawerItem
import app.navdrawer.ConstrainTopToParent as FooterConstraintBlock
import kotlinx.coroutines.CoroutineScope
import app.theme.ColorPalette

/**
 * Must be called from a ConstraintLayout content lambda, because createRefs and constrainAs work
 * only on the ConstraintLayoutScope passed in.
 */
@Composable
fun ProfileSectionContent(constraintScope: ConstraintLayoutScope, modifier: Modifier, userState: MutableState<FirebaseUser?>, navVm: MapViewModel, drawerState: MutableState<Boolean>, navController: NavController?, coroutineScope: CoroutineScope, context: Context) {
    with(constraintScope) {
        val (header, footer) = createRefs()
        // ConstraintBlock pins the column to the parent's top and stretches it across the parent's
        // width. The caller's modifier is reused here, so it also carries NavDrawer's black
        // background.
        Column(modifier = modifier.background(Color.Black).constrainAs(header, ConstraintBlock)) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                NavDrawerHeader(drawerState)
            }
            // Divider line below the header
            Spacer(modifier = Modifier.padding(top = 16.dp).height(1.dp).fillMaxWidth().background(ColorPalette.divider))
            // Reading userState.value here subscribes this composable, so signing in or out
            // through NavDrawer's listener swaps the branch on the next recomposition.
            if (userState.value != null) {
                Row(modifier = Modifier.clickable(onClick = OpenProfileAction(userState, drawerState, navController))) {
                    DrawerItem("profile_screen", "PROFILE", FaIcons.User, Modifier.fillMaxWidth())
                }
                // The ambassador entry is only shown when the profile has one
                if (navVm.userProfile.value?.ambassador != null) {
                    Row(modifier = Modifier.clickable(onClick = OpenAmbassadorAction(coroutineScope, drawerState, navVm))) {
                        DrawerItem("profile_screen", "AMBASSADOR", FaIcons.Crown, Modifier.fillMaxWidth())
                    }
                }
                Row(modifier = Modifier.clickable(onClick = OpenSubscriptionAction(userState, drawerState, navController))) {
                    DrawerItem("profile_screen", "SUBSCRIPTION", FaIcons.CreditCard, Modifier.fillMaxWidth())
                }
                LocalDensity.current.density
                // Unlike the other rows, SignOutAction is passed as is, with no drawer state,
                // controller or scope given to it.
                Row(modifier = Modifier.clickable(onClick = SignOutAction)) {
                    // The last row in each branch is 300dp tall with 16dp bottom padding, which
                    // leaves room below the items.
                    DrawerItem("login_register_screen", "SIGN OUT", FaIcons.SignOutAlt, Modifier.fillMaxWidth().height(300.dp).padding(bottom = 16.dp))
                }
            } else {
                Row(modifier = Modifier.clickable(onClick = GetStartedAction(navController, coroutineScope, drawerState))) {
                    DrawerItem("profile_screen", "Get Started", FaIcons.SignInAlt, Modifier.fillMaxWidth().height(300.dp).padding(bottom = 16.dp))
                }
            }
        }
        // The footer is a separate layout with its own background, constrained by
        // FooterConstraintBlock. It receives the context that NavDrawer read from LocalContext.
        ConstraintLayout(modifier = Modifier.background(ColorPalette.footerBackground, RectangleShape).constrainAs(footer, FooterConstraintBlock)) {
            NavDrawerContent(navController, context, coroutineScope, drawerState)
        }
    }
}
