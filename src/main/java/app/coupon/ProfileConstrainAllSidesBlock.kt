package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

internal object ProfileConstrainAllSidesBlock : (ConstrainScope) -> Unit {

    /**
     * Links all four of top, start, end and bottom to the parent.
     */
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
        scope.bottom.linkTo(parent.bottom)
    }
}
