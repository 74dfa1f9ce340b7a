/*
 * Fills a lazy list with one row per entry of viewModel.bars, each drawn by RedemptionItemContent
 * with the shared isOpen and isClosed text states.
 */
package app.coupon

import androidx.compose.runtime.MutableState
import app.model.Redeemed
import androidx.compose.foundation.lazy.LazyListScope as j0_2

class RedemptionsListContent(
    private val viewModel: DealsViewModel,
    private val isOpen: MutableState<String>,
    private val isClosed: MutableState<String>
) : Function1<j0_2, Unit> {
    override fun  invoke(list: j0_2) {
        // Placeholder row shown when there are no redemptions
        val dummy = Redeemed(0L, "", "", "", "", "")
        dummy.barName = "No Redemptions yet!"
        dummy.userImgUrl = "false"

        // An empty bars list yields a single row built from dummy, whose barName holds the empty
        // message and userImgUrl the string false; dummy is also passed to every row.
        val bars =  if (viewModel.bars.value.isNotEmpty())
                        viewModel.bars.value
                    else
                        arrayListOf(dummy)

        list.items(bars.size, contentType = IndexedMapper(bars, NullLambda.instance)) {
            RedemptionItemContent(bars, dummy, viewModel, isOpen, isClosed)(this, it)
        }
    }
}
