package app.deals.map

import androidx.constraintlayout.compose.ConstrainScope

object ChipConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Same three links as CardConstraints: start to parent.start, top to parent.top and bottom to
        // parent.bottom.
        val parent = constrainScope.parent
        constrainScope.start.linkTo(parent.start)
        constrainScope.top.linkTo(parent.top)
        constrainScope.bottom.linkTo(parent.bottom)
    }
}
