/*
 * Pins an element to the parent's top and centres it horizontally between start and end; bottom
 * stays unlinked.
 */
package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

internal object ProfileConstrainEndOnlyBlock : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
    }
}
