package photo

import app.model.Redeemed

/**
 * Fills the lazy column with one item per redeemed deal.
 *
 * When [HistoryViewModel.deals] is empty, a placeholder [Redeemed] record is
 * used instead so an empty-state message is shown.
 *
 * @param viewModel  Provides the redeemed deals.
 * @param isEmpty    Passed through to [DealItemContent].
 * @param emptyHint  Passed through to [DealItemContent].
 *
 * @see DealItemContent
 */
class DealListContent(private val viewModel: HistoryViewModel, private val isEmpty: h1.i1_2<Boolean>, private val emptyHint: h1.i1_2<String> ) : Function1<w0.j0_2, Unit> {
    override fun invoke(p1: w0.j0_2) {
        // Date 0 is the marker DealCardContent uses to hide the bar photo, date and deal image.
        // The description text breaks onto two lines.
        val default = Redeemed(0L, "", "", "", "", "")
        default.description = "Looks like you haven't \nredeemed a deal here yet!"
        val viewModel = this.viewModel
        val value = viewModel.deals.value as Collection<*>
        // The list is never empty: with no deals it holds exactly the one placeholder record.
        val l = (if (value.isEmpty()) ke.d_2.I(arrayOf(default)) else value) as List<*>
        p1.a(l.size, ItemContentType(l, DefaultContentType),
            androidx.activity.n_2.V(DealItemContent(l, isEmpty, viewModel, emptyHint), true, -632812321))
    }
}
