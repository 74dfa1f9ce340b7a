/*
 * Renders the navigation drawer and keeps the signed-in Firebase user in Compose state, which
 * changes whenever Firebase reports an auth change. It logs the screen view once, closes the
 * drawer on back, and passes this state to ProfileSectionContent inside a black ConstraintLayout.
 */
package app.navdrawer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.firebase.auth.FirebaseUser
import com.beldato.beldato.ui.map.MapViewModel
import androidx.navigation.NavController
import androidx.compose.ui.graphics.Color
import app.core.GeoUtils
import com.google.firebase.auth.FirebaseAuth
import ui.theme.Surface

@Composable
fun NavDrawer(modifier: Modifier, drawerState: MutableState<Boolean>, navController: NavController?, navVm: MapViewModel) {
    val coroutineScope_inst = rememberCoroutineScope()
    val auth_result = LocalContext.current
    // The state starts as the current user, so the first frame shows the right section before any
    // listener callback arrives.
    val userState = remember { mutableStateOf<FirebaseUser?>(FirebaseAuth.getInstance().currentUser) }

    val auth_inst = FirebaseAuth.getInstance()
    // The listener is added when NavDrawer enters composition and removed in onDispose, so
    // userState stops updating once the drawer leaves composition.
    DisposableEffect(auth_inst) {
        val listener = FirebaseAuth.AuthStateListener { auth -> userState.value = auth.currentUser }
        auth_inst.addAuthStateListener(listener)
        onDispose { auth_inst.removeAuthStateListener(listener) }
    }

    // Logs the screen view only once
    val logOnce = remember { mutableStateOf(false) }
    // The flag is remembered, so recompositions skip the log; a fresh composition of NavDrawer
    // starts with false and logs again.
    if (!logOnce.value) { GeoUtils.logScreen(auth_result, "NavDrawer", "NavDrawerScreen"); logOnce.value = true }

    // While NavDrawer is composed, a back press is consumed here and only sets drawerState to
    // false.
    BackHandler { drawerState.value = false }

    Surface {
        ConstraintLayout(modifier = modifier.background(Color.Black)) {
            // Passing this ConstraintLayoutScope lets ProfileSectionContent create refs and
            // constrain its header and footer in this same layout.
            ProfileSectionContent(this, modifier, userState, navVm, drawerState, navController, coroutineScope_inst, auth_result)
        }
    }
}
