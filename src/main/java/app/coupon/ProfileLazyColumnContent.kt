/*
 * Adds one lazy-list item per journey id from the deal repository, each drawn by
 * JourneyItemsContent with the shared bar, expansion and map state.
 */
package app.coupon

import androidx.compose.foundation.lazy.LazyListScope as j0_2
import app.model.Bar
import com.beldato.beldato.ui.map.MapViewModel
import androidx.compose.runtime.MutableState as i1_2

internal class ProfileLazyColumnContent(
    private val viewModel: DealsViewModel,
    private val selectedBar: i1_2<Bar?>,
    private val expanded: i1_2<Boolean>,
    private val mapViewModel: MapViewModel,
) : (j0_2) -> Unit {

    override fun invoke(scope: j0_2) {
        val journeyIds = viewModel.dealRepository.value.journeyIds

        with(scope) {
            // The count, the content type and the item content all use the same captured
            // journeyIds list.
            items(journeyIds.size, contentType = IndexedItemMapper(journeyIds, NullMapper.instance)) {
                JourneyItemsContent(journeyIds, viewModel, selectedBar, expanded, mapViewModel)(this, it)
            }
        }
    }
}
