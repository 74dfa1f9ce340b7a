/*
 * Sends a signed-in Firebase user to the subscription start route and anyone else to login or
 * registration, then hides the sheet whichever route was taken.
 */
package com.beldato.beldato.ui.map

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.firebase.auth.FirebaseAuth

class OpenSubscriptionOrLoginAction(
    private val sheetVisible: MutableState<Boolean>,
    private val navController: NavController,
) : () -> Unit {

    override fun invoke() {
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            navController.navigate("start_subscription")
        } else {
            navController.navigate("login_register_screen")
        }
        sheetVisible.value = false
    }
}
