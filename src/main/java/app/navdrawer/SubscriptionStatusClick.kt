/*
 * Opens the subscription status screen for a signed-in Firebase user, or the login screen when the
 * user state holds null. Either way the drawer flag is cleared, even if the controller is null.
 */
package app.navdrawer

import com.google.firebase.auth.FirebaseUser
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class SubscriptionStatusClick(private val currentUser: MutableState<FirebaseUser?>, private val drawerOpen: MutableState<Boolean>, private val analytics: NavController?) : Function0<Unit> {
    
    override fun invoke() {
        if (currentUser.value != null) {
            analytics?.navigate("subscription_status_screen")
            drawerOpen.value = false
        } else {
            analytics?.navigate("login_screen")
            drawerOpen.value = false
        }
    }
}
