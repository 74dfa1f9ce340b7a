package app.payment2

import android.content.Context
import h1.i1_2

/**
 * Handles the submit button click when entering a zip code.
 */
internal class ZipCodeSubmitAction(
    private val validState: i1_2<Boolean>,
    private val zipInput: i1_2<String>,
    private val loadingState: i1_2<Boolean>,
    private val viewModel: SubscriptionViewModel,
    private val navController: g5.k_2?,
    private val context: Context,
    private val errorState: i1_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Saving needs the valid flag and more than 9 characters, so 10 characters is the shortest
        // code accepted.
        if (validState.value && zipInput.value.length > 9) {
            // Loading is raised before the async call and is handed to the listener along with
            // errorState.
            loadingState.value = true
            viewModel.validateAndSaveCoupon(zipInput.value)
                .addOnCompleteListener(
                    FreeYearActivationListener(navController, context, errorState, loadingState),
                )
        } else if (
            viewModel.getStatusViewModel().getCouponResult().value &&
            !viewModel.getStatusViewModel().subscriptionCancelled.value
        ) {
            // Without a nav controller, neither navigation branch does anything.
            if (navController != null) {
                g5.k_2.k(navController, "unsubscribe_screen", null, 6)
            }
        } else if (navController != null) {
            g5.k_2.k(navController, "start_subscription", null, 6)
        }
    }
}
