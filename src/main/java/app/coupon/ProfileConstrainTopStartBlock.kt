package app.coupon

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Unlike ProfileConstrainStartAnchorBlock, this also ties bottom to the parent and sets both width and height.
 */
internal class ProfileConstrainTopStartBlock(
    private val ref: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(ref.bottom)
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
        scope.bottom.linkTo(parent.bottom)
        // Both dimensions share the same dimension value.
        val fill = Dimension.fillToConstraints
        scope.width = fill
        scope.height = fill
    }
}
