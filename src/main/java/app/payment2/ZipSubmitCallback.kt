package app.payment2

import android.content.Context
import android.widget.Toast
import g5.k_2
import h1.i1_2

class ZipSubmitCallback(
    private val loadingState: i1_2<Boolean>,
    private val viewModel: SubscriptionViewModel,
    private val zipState: i1_2<String>,
    private val context: Context,
    private val navigator: k_2,
    private val processing: i1_2<Boolean>
) : Function1<Boolean, Unit> {

    override fun invoke(locationResult: Boolean) {
        if (locationResult) {
            loadingState.value = false
            val businessZip = zipState.value
            // The flags are crossed: this loadingState becomes the listener's error flag, and
            // processing becomes its loading flag. A Cloud Functions error therefore sets
            // loadingState back to true.
            val listener = FreeYearActivationListener2<String>(
                navigator = navigator,
                context = context,
                errorState = loadingState,
                loadingState = processing
            )
            viewModel.validateAndSaveCoupon(businessZip).addOnCompleteListener(listener)
        } else {
            // No coupon request is sent on this path.
            Toast.makeText(context, "Please Try Again", Toast.LENGTH_LONG).show()
        }
    }
}
