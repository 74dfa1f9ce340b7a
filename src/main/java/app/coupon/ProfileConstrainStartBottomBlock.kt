package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

internal object ProfileConstrainStartBottomBlock : (ConstrainScope) -> Unit {

    /**
     * Adds the bottom link to the three links of ProfileConstrainStartTopBlock.
     */
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.bottom.linkTo(parent.bottom)
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
    }
}
