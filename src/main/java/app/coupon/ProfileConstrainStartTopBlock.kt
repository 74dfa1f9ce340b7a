/*
 * Pins an element to the parent's top, centred horizontally, with bottom unlinked, matching
 * ProfileConstrainEndOnlyBlock.
 */
package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

internal object ProfileConstrainStartTopBlock : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
    }
}
