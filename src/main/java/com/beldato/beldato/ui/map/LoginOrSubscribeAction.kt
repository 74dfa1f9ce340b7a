/*
 * On invoke it sets one flag to true. With no FirebaseAuth current user, that is
 * signInPromptState. Otherwise, if viewModel.placesFilter is true, it is
 * viewModel.signInErrorState. Otherwise it is showPaywallState.
 */
package com.beldato.beldato.ui.map

import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth

class BottomSheetChoiceSubSource(
    val signInPromptState: MutableState<Boolean>,
    val showPaywallState: MutableState<Boolean>,
    val viewModel: MapViewModel
) : () -> Unit {

    override fun invoke() {
        if (FirebaseAuth.getInstance().currentUser == null) {
            signInPromptState.value = true
        } else if (viewModel.placesFilter.value) {
            viewModel.signInErrorState.value = true
        } else {
            showPaywallState.value = true
        }
    }
}
