/*
 * On submit, decides whether to start coupon validation, go to the unsubscribe screen or go to the
 * subscription start screen, checked in that order.
 */
package app.payment2

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import android.content.Context

/**
 * Handles the submit button click when entering a zip code.
 */
internal class ZipCodeSubmitAction(
    private val validState: MutableState<Boolean>,
    private val zipInput: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val viewModel: SubscriptionViewModel,
    private val navController: NavController?,
    private val context: Context,
    private val errorState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The first branch needs both a true validState and more than 9 characters: a 10-character
        // input is validated, while a 9-character one falls through to the routing checks.
        if (validState.value && zipInput.value.length > 9) {
            loadingState.value = true
            // loadingState is raised before the call, and the listener receives errorState and
            // loadingState to update when the task completes.
            viewModel.validateAndSaveCoupon(zipInput.value)
                .addOnCompleteListener(
                    FreeYearActivationListener(navController, context, errorState, loadingState),
                )
        } else if (
            viewModel.getStatusViewModel().getCouponResult().value &&
            !viewModel.getStatusViewModel().subscriptionCancelled.value
        ) {
            // With a null navController neither navigation branch does anything, so the click has
            // no effect.
            if (navController != null) {
                navController.navigate("unsubscribe_screen")
            }
        } else if (navController != null) {
            navController.navigate("start_subscription")
        }
    }
}
