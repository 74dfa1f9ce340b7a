/*
 * Clears the view model's loading flag on task failure, ignoring the exception itself.
 */
package app.payment2

import com.google.android.gms.tasks.OnFailureListener

class FailureHandler(
    private val viewModel: PaymentViewModel?
) : OnFailureListener {
    override fun onFailure(it: Exception) {
        viewModel?.isLoading?.value = false
    }
}
