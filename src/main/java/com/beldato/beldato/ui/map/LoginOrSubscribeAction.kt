package com.beldato.beldato.ui.map

import com.google.firebase.auth.FirebaseAuth

class BottomSheetChoiceSubSource(
    val signInPromptState: h1.i1_2<Boolean>,
    val showPaywallState: h1.i1_2<Boolean>,
    val viewModel: MapViewModel
) : () -> Unit {

    /**
     * Same order as the zoom gate: the sign-in check comes first, so placesFilter is only read for
     * a signed-in user.
     */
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
