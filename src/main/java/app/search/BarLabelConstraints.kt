/*
 * Anchors a composable to the parent's bottom, start and end, centring it horizontally along the
 * bottom edge.
 */
package app.search

import androidx.constraintlayout.compose.ConstrainScope

object BarLabelConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            parent.let {
                bottom.linkTo(it.bottom)
                start.linkTo(it.start)
                end.linkTo(it.end)
            }
        }
    }
}
