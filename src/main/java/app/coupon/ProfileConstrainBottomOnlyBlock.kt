package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

internal object ProfileConstrainBottomOnlyBlock : (ConstrainScope) -> Unit {

    /**
     * Only end and top are linked to the parent; start is left unlinked.
     */
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.end.linkTo(parent.end)
        scope.top.linkTo(parent.top)
    }
}
