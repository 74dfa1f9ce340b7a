/*
 * Sends the profile entry to the profile screen when a Firebase user is held, and to the login
 * screen otherwise, reading the user at click time. The drawer closes in both branches, even with
 * a null controller.
 */
package app.navdrawer

import com.google.firebase.auth.FirebaseUser
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class ProfileOrLoginClick(private val currentUser: MutableState<FirebaseUser?>, private val drawerOpen: MutableState<Boolean>, private val analytics: NavController?) : Function0<Unit> {
    
    override fun invoke() {
        if (currentUser.value != null) {
            analytics?.navigate("profile_screen")
            drawerOpen.value = false
        } else {
            analytics?.navigate("login_screen")
            drawerOpen.value = false
        }
    }
}
