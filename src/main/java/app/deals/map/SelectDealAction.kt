package app.deals.map

import androidx.compose.runtime.MutableState
import app.deal.FirebaseViewModel as DealsViewModel

/**
 * Action for when a deal is selected in the map view
 */
class SelectDealAction(
    private val viewModel: DealsViewModel,
    private val dealId: String,
    private val dealInfoVis: MutableState<Boolean>
) : () -> Unit {
    /**
     * The deal is selected before the info panel is shown, so the panel opens on it.
     */
    override fun invoke() {
        viewModel.selectDeal(dealId)
        dealInfoVis.value = true
    }
}
