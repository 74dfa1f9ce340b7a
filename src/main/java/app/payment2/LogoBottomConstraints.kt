/*
 * Constraint block that pins an element to its parent's top and start edges; the header uses it
 * for the icon.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

object LogoBottomConstraints : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.top.linkTo(parent.top)
        constrainScope.start.linkTo(parent.start)
    }
}
