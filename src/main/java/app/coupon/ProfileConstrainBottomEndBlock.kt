package app.coupon

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ProfileConstrainBottomEndBlock(
    private val ref: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
        // Both top and bottom follow ref.bottom, unlike the blocks that link only to the parent.
        scope.top.linkTo(ref.bottom)
        scope.bottom.linkTo(ref.bottom)
    }
}
