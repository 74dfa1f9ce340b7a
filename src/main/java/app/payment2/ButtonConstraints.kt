/*
 * Pins a composable's bottom to the parent's bottom and centers it horizontally between the
 * parent's start and end edges.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

object ButtonConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val headerRef = scope.parent.bottom
        scope.bottom.linkTo(headerRef)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
