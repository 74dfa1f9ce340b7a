/*
 * Click handler that captures the entered value and the selected option, and switches the loading
 * flag off and the visibility flag on. It then starts subscription removal on the view model and
 * chains a RefundResultListener to the result, giving that listener the navigation, analytics and
 * state it needs.
 */
package app.payment2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.model.SubscriptionDetails
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.navigation.NavController

class SubmitAction(
    private val valueState: MutableState<String>,
    private val selectedOption: String,
    private val loadingState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val viewModel: PaymentViewModel,
    private val controller: NavController,
    private val analytics: FirebaseAnalytics,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The value is read at click time, so later edits don't change the details passed on.
        val details = SubscriptionDetails(valueState.value, selectedOption)
        loadingState.value = false
        visibleState.value = true
        // The visibility state, not the loading state, is the one passed as the listener's
        // isLoading.
        viewModel.removeSubscriptions().continueWith(
            RefundResultListener<String, Unit>(
                userProfile = details,
                checkoutViewModel = viewModel,
                navController = controller,
                analytics = analytics,
                couponCode = valueState,
                subscriptionOption = selectedOption,
                context = context,
                isLoading = visibleState
            )
        )
    }
}
