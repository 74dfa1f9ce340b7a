/*
 * Places a composable vertically between two references, below startAnchor and above endAnchor,
 * and centres it horizontally in the parent. Width wraps content, so the item keeps its natural
 * width instead of stretching between the parent edges.
 */
package app.search

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BarPairConstraints(
    private val startAnchor: ConstrainedLayoutReference,
    private val endAnchor: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(startAnchor.bottom)
            bottom.linkTo(endAnchor.top)

            parent.let {
                start.linkTo(it.start)
                end.linkTo(it.end)
            }

            width = Dimension.wrapContent
        }
    }
}
