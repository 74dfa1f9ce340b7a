/*
 * Dismisses the message dialog by emptying the view model's dialogMessage.
 */
package app.payment2

class DismissMessageDialog(private val viewModel: SubscriptionViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.dialogMessage.value = ""
    }
}
