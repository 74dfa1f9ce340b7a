package photo

import app.model.Bar

/**
 * Content of the animated subtitle block: shows [ShareScreen] with the current
 * bar's name, or an empty string when the bar or its name is unavailable.
 *
 * @param viewModel  Supplies the current bar.
 * @param label      State passed through to [ShareScreen].
 *
 * @see ShareScreen
 */
class AnimatedSubtitleContent(private val viewModel: HistoryViewModel,  val label: h1.i1_2<String>) : Function3<q0.w_2, h1.h_2, Int, Unit> {
    override fun invoke(p1: q0.w_2, p2: h1.h_2, p3: Int) {
        val bar = viewModel.bar.value as Bar?
        val barName = bar?.name ?: ""
        // The name falls back to an empty string when either the bar or its name is null, so
        // ShareScreen always gets a non-null value.
        ShareScreen(label, barName, p2, 6)
    }
}
