/*
 * Anchors the element in the parent's bottom-start corner without changing its size rules.
 */
package app.navdrawer

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopToParent : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.bottom.linkTo(parent.bottom)
        constrainAs.start.linkTo(parent.start)
    }
}
