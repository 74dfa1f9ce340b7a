/*
 * Toggles the selection: if selectedDeal already holds this code it becomes null, otherwise it
 * becomes the code.
 */
package app.coupon

class ToggleCodeSelection(private val viewModel: DealsViewModel, private val code: String) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.selectedDeal.value = if (viewModel.selectedDeal.value == code) null else code
    }
}
