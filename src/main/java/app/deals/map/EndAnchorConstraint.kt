package app.deals.map

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links end to parent.end, where the others link start.
 */
val EndAnchorConstraint: (ConstrainScope) -> Unit = { constraintScope ->
    val parent = constraintScope.parent
    constraintScope.end.linkTo(parent.end)
    constraintScope.top.linkTo(parent.top)
    constraintScope.bottom.linkTo(parent.bottom)
}
