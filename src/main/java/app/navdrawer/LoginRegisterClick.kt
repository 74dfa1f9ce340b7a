package app.navdrawer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController

internal class LoginRegisterClick(private val navController: NavController?, private val scope: CoroutineScope, private val loginPending: MutableState<Boolean>) : Function0<Unit> {
    
    /**
     * Navigation happens first. NavDrawerDismissEffect runs later inside scope. A null controller skips
     * only the navigation.
     */
    override fun invoke() {
        navController?.navigate("login_register_screen")
        scope.launch {
            NavDrawerDismissEffect(loginPending).run()
        }
    }
}
