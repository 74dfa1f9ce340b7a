/*
 * Constrains a ConstraintLayout child so its start, top and bottom link to the parent's matching
 * edges, leaving its end free.
 */
package app.deals.map

import androidx.constraintlayout.compose.ConstrainScope

object CardConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.start.linkTo(parent.start)
        constrainScope.top.linkTo(parent.top)
        constrainScope.bottom.linkTo(parent.bottom)
    }
}
