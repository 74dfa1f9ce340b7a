package com.beldato.beldato.ui.map

import com.google.firebase.auth.FirebaseAuth

class BottomsheetOptionsSubSource(
    val loginScreenState: h1.i1_2<Boolean>,
    val showPaywallState: h1.i1_2<Boolean>,
    val analytics: g5.k_2
) : () -> Unit {

    /**
     * Only the logged event depends on sign-in; the state change afterwards is the same in both
     * cases.
     */
    override fun invoke() {
        if (FirebaseAuth.getInstance().currentUser != null) {
            analytics.k("start_subscription")
        } else {
            analytics.k("login_register_screen")
        }
        loginScreenState.value = false
        showPaywallState.value = true
    }
}
