/*
 * Links start to the parent's start and both top and bottom to the parent, so the element sits
 * vertically centred.
 */
package app.deals.map

import androidx.constraintlayout.compose.ConstrainScope

val LeftAnchorConstraint: (ConstrainScope) -> Unit = { constraintScope ->
    val parent = constraintScope.parent
    constraintScope.start.linkTo(parent.start)
    constraintScope.top.linkTo(parent.top)
    constraintScope.bottom.linkTo(parent.bottom)
}
