/*
 * Continues after the zip step. On true it clears loading and validates the zip in zipState as a
 * coupon, with a FreeYearActivationListener2 attached; on false it only shows a retry toast.
 */
package app.payment2

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import android.content.Context
import android.widget.Toast

class ZipSubmitCallback(
    private val loadingState: MutableState<Boolean>,
    private val viewModel: SubscriptionViewModel,
    private val zipState: MutableState<String>,
    private val context: Context,
    private val navigator: NavController,
    private val processing: MutableState<Boolean>
) : Function1<Boolean, Unit> {

    override fun invoke(locationResult: Boolean) {
        if (locationResult) {
            loadingState.value = false
            val businessZip = zipState.value
            // Here loadingState serves as the listener's error flag and processing as its loading
            // flag, so a failed coupon raises loadingState and clears processing.
            val listener = FreeYearActivationListener2<String>(
                navigator = navigator,
                context = context,
                errorState = loadingState,
                loadingState = processing
            )
            viewModel.validateAndSaveCoupon(businessZip).addOnCompleteListener(listener)
        } else {
            Toast.makeText(context, "Please Try Again", Toast.LENGTH_LONG).show()
        }
    }
}
