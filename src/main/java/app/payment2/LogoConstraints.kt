/*
 * Pins a composable's top to the parent's top and centers it horizontally between the parent's
 * start and end.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

object LogoConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val headerRef = scope.parent.top
        scope.top.linkTo(headerRef)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
