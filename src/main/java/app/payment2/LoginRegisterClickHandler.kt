package app.payment2

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class LoginRegisterClickHandler(private val visibleState: MutableState<Boolean>, private val navController: NavController?) :
    () -> Unit {
    /**
     * The dialog is hidden even when navController is null and no navigation happens.
     */
    override fun invoke() {
        // Navigate to the login screen when the button is clicked
        if (navController != null) {
            navController.navigate("login_register_screen")
        }

        // Hide the dialog after navigation
        visibleState.value = false
    }
}
