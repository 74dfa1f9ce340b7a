/*
 * Keeps an element horizontally between the parent's start and end, and links both its top and
 * bottom to ref's bottom, centring it vertically on that edge.
 */
package app.coupon

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ProfileConstrainEndAnchorBlock(
    private val ref: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
        scope.top.linkTo(ref.bottom)
        scope.bottom.linkTo(ref.bottom)
    }
}
