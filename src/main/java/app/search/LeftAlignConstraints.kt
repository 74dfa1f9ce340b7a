/*
 * A single reusable constraint block: linking both start and end to the parent centers the item
 * horizontally, and linking only the bottom anchors it there.
 */
package app.search

import androidx.constraintlayout.compose.ConstrainScope

/** Links start, end and bottom to the parent. */
class LeftAlignConstraints : (ConstrainScope) -> Unit {
    companion object {
        val instance: Function1<ConstrainScope, Unit> = LeftAlignConstraints()
    }

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
        scope.bottom.linkTo(parent.bottom)
    }
}
