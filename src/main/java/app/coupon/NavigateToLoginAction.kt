/*
 * Navigation option that pops back-stack entries up to and including the login_register_screen
 * route.
 */
package app.coupon

import androidx.navigation.NavOptionsBuilder

object NavigateToLoginAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavOptionsBuilder) {
        navGraphBuilder.popUpTo("login_register_screen") {
            inclusive = true
        }
    }
}
