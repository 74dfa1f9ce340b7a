/*
 * Attaches a composable to the parent's top, start and end, centring it horizontally at the top,
 * with the same links as BarColumnConstraints.
 */
package app.search

import androidx.constraintlayout.compose.ConstrainScope

object BarRowConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            parent.let { startAnchor ->
                start.linkTo(startAnchor.start)
                top.linkTo(startAnchor.top)
                end.linkTo(startAnchor.end)
            }
        }

    }

}
