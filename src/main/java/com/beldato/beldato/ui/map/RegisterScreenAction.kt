package com.beldato.beldato.ui.map

class BottomsheetOptionsSubPaymentCredExp(
    val loginScreenState: h1.i1_2<Boolean>,
    val analytics: g5.k_2
) : () -> Unit {

    /**
     * Opens the login screen and logs register_screen; the paywall state is left unchanged.
     */
    override fun invoke() {
        loginScreenState.value = true
        analytics.k("register_screen")
    }
}
