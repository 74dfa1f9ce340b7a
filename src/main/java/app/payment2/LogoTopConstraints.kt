/*
 * Constraint block for the logo: top to the parent's top, and start and end to the parent's edges,
 * which centres it horizontally.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

object LogoTopConstraints : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.top.linkTo(parent.top)
        constrainScope.start.linkTo(parent.start)
        constrainScope.end.linkTo(parent.end)
    }
}
