/*
 * Callback that empties the SubscriptionViewModel's errorMessage each time it is invoked.
 */
package app.payment2

internal class ClearFieldAction(private val viewModel: SubscriptionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.errorMessage.value = ""
    }
}
