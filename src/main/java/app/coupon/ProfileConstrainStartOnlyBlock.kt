/*
 * Anchors an element to the parent's top-start corner; only top and start are linked, so bottom is
 * free as well.
 */
package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

internal object ProfileConstrainStartOnlyBlock : (ConstrainScope) -> Unit {

    /**
     * Unlike ProfileConstrainStartTopBlock, end is left unlinked here.
     */
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(parent.start)
    }
}
