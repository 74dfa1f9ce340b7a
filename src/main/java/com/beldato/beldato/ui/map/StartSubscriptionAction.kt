package com.beldato.beldato.ui.map

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.firebase.auth.FirebaseAuth

class BottomsheetOptionsSubSource(
    val loginScreenState: MutableState<Boolean>,
    val showPaywallState: MutableState<Boolean>,
    val analytics: NavController
) : () -> Unit {

    /**
     * Only the route depends on sign-in; the state change afterwards is the same in both
     * cases.
     */
    override fun invoke() {
        if (FirebaseAuth.getInstance().currentUser != null) {
            analytics.navigate("start_subscription")
        } else {
            analytics.navigate("login_register_screen")
        }
        loginScreenState.value = false
        showPaywallState.value = true
    }
}
