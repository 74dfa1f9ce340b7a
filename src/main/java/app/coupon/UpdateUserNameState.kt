/*
 * Writes name into the current user's barName and does nothing while userState holds null.
 */
package app.coupon

class UpdateUserNameState(
    private val viewModel: DealsViewModel
): Function1<String, Unit> {
    override fun invoke(name: String) {
        viewModel.userState().value?.barName = name
    }
}
