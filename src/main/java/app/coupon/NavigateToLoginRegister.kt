/*
 * Navigates to the login_register_screen route, configured by NavigateToLoginAction; a null
 * navController makes the call do nothing.
 */
package app.coupon

import androidx.navigation.NavController

class NavigateToLoginRegister(
    private val navController: NavController?
): Function0<Unit> {
    override fun invoke() {
        navController?.navigate(
            route = "login_register_screen",
            builder = NavigateToLoginAction
        )
    }
}
