/*
 * Sets loginScreenState to true before navigating analytics to the "register_screen" route, so the
 * flag is already set when navigation starts.
 */
package com.beldato.beldato.ui.map

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class BottomsheetOptionsSubPaymentCredExp(
    val loginScreenState: MutableState<Boolean>,
    val analytics: NavController
) : () -> Unit {

    override fun invoke() {
        loginScreenState.value = true
        analytics.navigate("register_screen")
    }
}
