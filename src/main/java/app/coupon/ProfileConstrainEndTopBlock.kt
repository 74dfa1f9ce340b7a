/*
 * Links all four sides of an element to the parent, centring it both ways; the same links as
 * ProfileConstrainAllSidesBlock.
 */
package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

internal object ProfileConstrainEndTopBlock : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
        scope.bottom.linkTo(parent.bottom)
    }
}
