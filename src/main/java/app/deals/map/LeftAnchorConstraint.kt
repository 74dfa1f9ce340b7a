package app.deals.map

/**
 * Makes the same links as BottomAnchorConstraint; only the name differs.
 */
val LeftAnchorConstraint: (l3.f_2) -> Unit = { constraintScope ->
    val parent = constraintScope.c
    androidx.compose.ui.platform.y_2.I0(constraintScope.d, parent.b)
    i8.b_2.e0(constraintScope.e, parent.c)
    i8.b_2.e0(constraintScope.g, parent.e)
}
