/*
 * Routes a signed-in Firebase user to the subscription start route and anyone else to login or
 * registration. Afterwards it clears loadingState and sets loginPromptState to true, whichever
 * route was taken.
 */
package com.beldato.beldato.ui.map

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.firebase.auth.FirebaseAuth

class SubscribeOrLoginAction(
    private val loadingState: MutableState<Boolean>,
    private val loginPromptState: MutableState<Boolean>,
    private val navController: NavController,
) : () -> Unit {

    override fun invoke() {
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            navController.navigate("start_subscription")
        } else {
            navController.navigate("login_register_screen")
        }
        loadingState.value = false
        loginPromptState.value = true
    }
}
