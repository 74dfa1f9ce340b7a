/*
 * Pins the element to the parent's bottom. With both horizontal edges linked to the parent and
 * width set to fill constraints, it stretches across the parent's full width.
 */
package app.navdrawer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainHeaderLayout : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.bottom.linkTo(parent.bottom)
        constrainAs.start.linkTo(parent.start)
        constrainAs.end.linkTo(parent.end)
        constrainAs.width = Dimension.fillToConstraints
    }
}
