package app.payment2

import androidx.compose.runtime.MutableState

internal class LoginRegisterClickHandler(private val visibleState: MutableState<Boolean>, private val navController: g5.k_2?) :
    () -> Unit {
    /**
     * The dialog is hidden even when navController is null and no navigation happens.
     */
    override fun invoke() {
        // Navigate to the login screen when the button is clicked
        if (navController != null) {
            g5.k_2.k(navController, "login_register_screen", null, 6)
        }

        // Hide the dialog after navigation
        visibleState.value = false
    }
}
