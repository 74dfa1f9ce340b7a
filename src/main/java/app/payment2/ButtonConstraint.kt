/*
 * Pins a composable to its parent's end and, by linking top and bottom, centers it vertically.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

object ButtonConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
